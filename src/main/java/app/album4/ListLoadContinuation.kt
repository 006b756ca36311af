package app.album4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Creates a new query helper on every call.
 */
private suspend inline fun MediaManager.loadList(parentId: Int) = repository.createQueryHelper().queryByParent(parentId)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ListLoadContinuation(private val manager: MediaManager, private val parentId: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadList(parentId)
}
