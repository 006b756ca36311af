/*
 * Moves media items into an album off the main thread. The extension waits for the media manager
 * and does nothing while its data is pending; otherwise it runs UpdateItems on Dispatchers.IO with
 * the view model's progress tracker. FilteredSplitLoader only forwards its constructor values to
 * that extension when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.filteredSplitLoader(
    source: AlbumItem,
    items: List<MediaItem>,
    access: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    var currentProgress = progressTracker
    // After this block, the result is read as a list whose elements 0 and 1 go to onMediaMoved in
    // that order, and access must implement ViewActionDelegate or the cast throws.
    val split = withContext(Dispatchers.IO) {
        app.album4.UpdateItems(manager, source, items, currentProgress).invoke(this)
    }
    (access as ViewActionDelegate).onMediaMoved((split as List<*>)[0], split[1])
}

/**
 * The move of items into an album, as a coroutine body for launch.
 */
class FilteredSplitLoader(private val vm: MediaViewModel, private val source: AlbumItem, private val items: List<MediaItem>, private val access: MediaReadAccess, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.filteredSplitLoader(source, items, access)
    }
}
