/*
 * Queries one item by source, local and folder and passes any match to a listener. The extension
 * waits for the media manager and returns while its data is pending; otherwise it runs QueryItem
 * on Dispatchers.IO. RecordFetchJob forwards its constructor values to it when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.callback.ResultListener
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.recordFetchJob(
    source: MediaItem,
    local: String,
    folder: String,
    checker: ResultListener
) {
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    val match = withContext(Dispatchers.IO) {
        app.album4.QueryItem(manager, source, local, folder).invoke(this)
    }
    // A null result, like pending data, ends the call without invoking checker.
    if (match != null) checker.onResult(match)
}

/**
 * The rename of an item, as a coroutine body for launch.
 */
class RecordFetchJob(private val vm: SyncRepository, private val source: MediaItem, private val local: String, private val folder: String, private val checker: ResultListener, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.recordFetchJob(source, local, folder, checker)
    }
}
