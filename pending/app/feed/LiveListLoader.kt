package app.feed

import app.album4.awaitMediaManager
import app.album4.fetchAllAlbums
import app.album4.fetchContinuation
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun MediaViewModel.liveListLoader(
    option: Int
) {
    // Captured before suspending, so the loaded value lands in this holder.
    val sink = result
    // Any nonzero option fetches the continuation; only zero fetches all albums.
    if (option != 0) {
        val manager = awaitMediaManager(application)
        val aligned = withContext(AppDispatchers.io) {
            fetchContinuation(manager)
        }
        sink.value = aligned
    } else {
        val manager = awaitMediaManager(application)
        val aligned = withContext(AppDispatchers.io) {
            fetchAllAlbums(manager)
        }
        sink.value = aligned
    }
}
