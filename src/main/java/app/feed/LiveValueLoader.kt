/*
 * Fetches all albums on Dispatchers.IO once the media manager is available and assigns them to the
 * view model's selection back on the caller's context, without checking for pending data;
 * LiveValueLoader launches it.
 */
package app.feed

import app.album4.awaitMediaManager
import app.album4.fetchAllAlbums
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.liveValueLoader() {
    val sink = selection
    val manager = awaitMediaManager(application)
    val aligned = withContext(Dispatchers.IO) {
        manager.fetchAllAlbums()
    }
    sink.value = aligned
}

/**
 * The time-group load, as a coroutine body for launch.
 */
class LiveValueLoader(private val vm: MediaViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.liveValueLoader()
    }
}
