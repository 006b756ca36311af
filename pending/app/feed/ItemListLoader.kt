package app.feed

import app.album4.awaitMediaManager
import app.album4.countItems
import app.delegate.ViewActionDelegate
import app.media.access.MediaReadAccess
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun SyncRepository.itemListLoader(
    items: List<MediaItem>,
    listener: MediaReadAccess
) {
    val manager = awaitMediaManager(application)
    // While data is pending, return without notifying the listener.
    if (manager.isDataPending()) return
    // Afterwards the listener must be a ViewActionDelegate or the cast throws.
    val summary = withContext(AppDispatchers.io) {
        countItems(manager, items, null)
    }
    (listener as ViewActionDelegate).onMediaListChanged(summary)
}
