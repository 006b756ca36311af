package app.feed

import app.album4.awaitMediaManager
import app.album4.syncItems
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun SyncRepository.itemCheckJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    // Skipped silently while data is pending; the sync gets no progress reporting.
    if (manager.isDataPending()) return
    withContext(AppDispatchers.io) {
        syncItems(manager, items, null)
    }
}
