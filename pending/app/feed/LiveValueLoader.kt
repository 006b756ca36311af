package app.feed

import app.album4.awaitMediaManager
import app.album4.fetchAllAlbums
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun MediaViewModel.liveValueLoader() {
    // Captured before suspending, so the albums land in this holder.
    val sink = selection
    val manager = awaitMediaManager(application)
    val aligned = withContext(AppDispatchers.io) {
        fetchAllAlbums(manager)
    }
    sink.value = aligned
}
