package app.album4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Passes limit before offset, in that order.
 */
private suspend inline fun MediaManager.loadRange(limit: Int, offset: Int) = repository.fetchAlbumPage(limit, offset)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class RangeLoadContinuation(private val manager: MediaManager, private val limit: Int, private val offset: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadRange(limit, offset)
}
