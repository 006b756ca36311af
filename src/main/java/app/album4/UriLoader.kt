package app.album4

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Passes args through as the album; the lookup result returns unchanged.
 */
suspend fun MediaManager.loadUri(data: Uri, args: String): Any? {
    val item = repository.findMediaPosition(data, args)
    return item
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class UriLoader(private val manager: MediaManager, private val data: Uri, private val args: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadUri(data, args)
}
