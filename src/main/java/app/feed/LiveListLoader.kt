/*
 * Loads a list into the view model's result. The extension waits for the media manager, fetches on
 * Dispatchers.IO through one of two paths chosen by option, and assigns the outcome after leaving
 * IO. LiveListLoader forwards option to it when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.album4.FetchContinuation
import app.album4.fetchAllAlbums
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.liveListLoader(
    option: Int
) {
    val sink = result
    // Any nonzero option, for example 1 or -1, takes the FetchContinuation path; only 0 calls
    // fetchAllAlbums.
    if (option != 0) {
        val manager = awaitMediaManager(application)
        val aligned = withContext(Dispatchers.IO) {
            FetchContinuation(manager).invoke(this)
        }
        sink.value = aligned
    } else {
        val manager = awaitMediaManager(application)
        val aligned = withContext(Dispatchers.IO) {
            manager.fetchAllAlbums()
        }
        sink.value = aligned
    }
}

/**
 * The "more" list load (0: time groups, else places), as a coroutine body for launch.
 */
class LiveListLoader(private val vm: MediaViewModel, private val option: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.liveListLoader(option)
    }
}
