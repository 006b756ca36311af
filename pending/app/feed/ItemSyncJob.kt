package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem

suspend fun SyncRepository.itemSyncJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    // Writes even while data is pending; there is no isDataPending check here.
    manager.writeItems(items)
}
