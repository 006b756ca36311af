package app.feed

import app.album4.awaitMediaManager
import app.album4.updateItems
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.AlbumItem
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun MediaViewModel.filteredSplitLoader(
    source: AlbumItem,
    items: List<MediaItem>,
    access: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    // Read once before switching threads, so the updates report to this tracker.
    var currentProgress = progressTracker
    // Afterwards access must be a ViewActionDelegate and split needs two entries.
    val split = withContext(AppDispatchers.io) {
        updateItems(manager, source, items, currentProgress)
    }
    (access as ViewActionDelegate).onMediaMoved(split[0], split[1])
}
