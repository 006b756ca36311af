package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The result is whatever repository.updateItemMetadata returns; null name or description passes
 * through.
 */
suspend fun MediaManager.queryItem(
    item: MediaItem,
    newName: String?,
    newDescription: String?,
): Boolean {
    return repository.updateItemMetadata(item, newName, newDescription)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class QueryItem(private val manager: MediaManager, private val item: MediaItem, private val newName: String?, private val newDescription: String?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = manager.queryItem(item, newName, newDescription)
}
