package app.feed

import app.album4.awaitMediaManager
import app.album4.deleteItem
import app.media4.AlbumItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun MediaViewModel.sourceCheckJob(
    source: AlbumItem
) {
    val manager = awaitMediaManager(application)
    // Nothing is deleted while data is pending, and no signal is returned.
    if (manager.isDataPending()) return
    withContext(AppDispatchers.io) {
        deleteItem(manager, source)
    }
}
