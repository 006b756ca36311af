/*
 * Counts media items and reports the summary to the view. The extension waits for the media
 * manager and returns with no callback while its data is pending. Otherwise it runs CountItems on
 * Dispatchers.IO without progress, then calls onMediaListChanged after returning to the caller's
 * context. ItemListLoader forwards its values to it.
 */
package app.feed

import app.album4.awaitMediaManager
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.itemListLoader(
    items: List<MediaItem>,
    listener: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    // listener must implement ViewActionDelegate; the cast after this block throws otherwise.
    val summary = withContext(Dispatchers.IO) {
        app.album4.CountItems(manager, items, null).invoke(this)
    }
    (listener as ViewActionDelegate).onMediaListChanged(summary)
}

/**
 * The list count, as a coroutine body for launch.
 */
class ItemListLoader(private val vm: SyncRepository, private val items: List<MediaItem>, private val listener: MediaReadAccess, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.itemListLoader(items, listener)
    }
}
