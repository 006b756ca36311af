package app.feed

import app.album4.awaitMediaManager
import app.album4.updateItems
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.AlbumItem
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun SyncRepository.sourceSplitLoader(
    source: AlbumItem,
    items: List<MediaItem>,
    listener: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    // While data is pending, return silently and never notify the listener.
    if (manager.isDataPending()) return
    // Afterwards the listener must be a ViewActionDelegate and split needs two entries.
    val split = withContext(AppDispatchers.io) {
        updateItems(manager, source, items, null)
    }
    (listener as ViewActionDelegate).onMediaMoved(split[0], split[1])
}
