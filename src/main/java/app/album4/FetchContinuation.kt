package app.album4

import app.net.CacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Builds a new CacheHelper over the database on every call.
 */
private suspend inline fun MediaManager.fetchGroups() = CacheHelper(repository.database).groupMedia()

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class FetchContinuation(private val manager: MediaManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.fetchGroups()
}
