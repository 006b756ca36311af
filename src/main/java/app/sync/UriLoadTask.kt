/*
 * Loads a uri on the IO dispatcher and stores the result in the host's liveData, skipping the load
 * while the manager has pending data. UriLoadTask wraps the same call as a coroutine body that can
 * be passed to launch.
 */
package app.sync

import android.net.Uri
import app.startup.AppViewModel
import app.album4.MediaManager
import app.feed.application
import app.album4.UriLoadContinuation
import kotlinx.coroutines.withContext
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers

suspend fun uriLoadTask(host: AppViewModel, uri: Uri, path: String?) {
    val manager: MediaManager = h_2.c(host.application)
    if (manager.isDataPending()) {
        return
    }
    // The assignment below runs after withContext returns, in the caller's dispatcher rather than
    // on IO.
    val liveData = host.liveData
    val result = withContext(Dispatchers.IO, UriLoadContinuation(manager, uri, path, null))
    liveData.value = result
}

/**
 * The load of a picked or viewed uri, as a coroutine body for launch; completion is unused.
 */
class UriLoadTask(private val host: AppViewModel, private val uri: Uri, private val path: String?, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope it receives and delegates straight to uriLoadTask.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        uriLoadTask(host, uri, path)
    }
}
