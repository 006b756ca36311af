package app.feed

import app.album4.awaitMediaManager
import app.album4.queryItem
import app.callback.ResultListener
import app.media4.MediaItem
import app.queue.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun SyncRepository.recordFetchJob(
    source: MediaItem,
    local: String,
    folder: String,
    checker: ResultListener
) {
    val manager = awaitMediaManager(application)
    // While data is pending, return without calling checker.
    if (manager.isDataPending()) return
    val match = withContext(AppDispatchers.io) {
        queryItem(manager, source, local, folder)
    }
    // A null match also skips checker, so callers see no difference.
    if (match != null) checker.onResult(match)
}
