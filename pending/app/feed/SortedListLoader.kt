package app.feed

import app.album4.awaitMediaManager
import app.album4.countItems
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media.geo.ProgressListener
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun MediaViewModel.sortedListLoader(
    items: List<MediaItem>,
    progress: ProgressListener?,
    access: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    // While data is pending, return without notifying access.
    if (manager.isDataPending()) return
    // progress may be null; afterwards access must be a ViewActionDelegate or the cast throws.
    val summary = withContext(AppDispatchers.io) {
        countItems(manager, items, progress)
    }
    (access as ViewActionDelegate).onMediaListChanged(summary)
}
