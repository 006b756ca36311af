/*
 * Moves media items into an album like filteredSplitLoader, but on any AndroidViewModel (aliased
 * SyncRepository) and without a progress tracker. The extension waits for the media manager,
 * returns while its data is pending, and runs UpdateItems on Dispatchers.IO. SourceSplitLoader
 * forwards its values when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.sourceSplitLoader(
    source: AlbumItem,
    items: List<MediaItem>,
    listener: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    // The result is read as a list: element 0 then element 1 go to onMediaMoved, and listener must
    // implement ViewActionDelegate or the cast throws.
    val split = withContext(Dispatchers.IO) {
        app.album4.UpdateItems(manager, source, items, null).invoke(this)
    }
    (listener as ViewActionDelegate).onMediaMoved((split as List<*>)[0], split[1])
}

/**
 * The move of items into an album, as a coroutine body for launch.
 */
class SourceSplitLoader(private val vm: SyncRepository, private val source: AlbumItem, private val items: List<MediaItem>, private val listener: MediaReadAccess, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.sourceSplitLoader(source, items, listener)
    }
}
