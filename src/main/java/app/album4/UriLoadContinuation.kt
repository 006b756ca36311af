package app.album4

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Forwards uri and pathHash unchanged and suspends until the repository returns.
 */
private suspend inline fun MediaManager.loadByUri(uri: Uri, pathHash: String?) = repository.findIndexByUri(uri, pathHash)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class UriLoadContinuation(private val manager: MediaManager, private val uri: Uri, private val pathHash: String?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadByUri(uri, pathHash)
}
