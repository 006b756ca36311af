package app.album4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The recycle bin's items of one type (2 images, 4 videos, else both), as repository.countByType
 * gives them.
 */
class QueryItemByIdCoroutine(private val manager: MediaManager, private val type: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.repository.countByType(type)
}
