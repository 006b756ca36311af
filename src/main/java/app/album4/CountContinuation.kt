package app.album4

import app.library.MultiHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Builds a new MultiHandler per call. The argument is always 1.
 */
private suspend inline fun MediaManager.buildSections() = MultiHandler(repository.database).buildMediaSections(1)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class CountContinuation(private val manager: MediaManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.buildSections()
}
