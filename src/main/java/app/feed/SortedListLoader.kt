/*
 * Counts media items with optional progress reporting and sends the summary to the view. The
 * extension waits for the media manager and returns while its data is pending. Otherwise it runs
 * CountItems on Dispatchers.IO with the given listener, possibly null, then calls
 * onMediaListChanged. SortedListLoader forwards its values.
 */
package app.feed

import app.album4.awaitMediaManager
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.sortedListLoader(
    items: List<MediaItem>,
    progress: ProgressListener?,
    access: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    // access must implement ViewActionDelegate, or the cast after this block throws.
    val summary = withContext(Dispatchers.IO) {
        app.album4.CountItems(manager, items, progress).invoke(this)
    }
    (access as ViewActionDelegate).onMediaListChanged(summary)
}

/**
 * The list count with progress, as a coroutine body for launch.
 */
class SortedListLoader(private val vm: MediaViewModel, private val items: List<MediaItem>, private val progress: ProgressListener?, private val access: MediaReadAccess, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.sortedListLoader(items, progress, access)
    }
}
