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
): MediaItem? {
    return repository.updateItemMetadata(item, newName, newDescription)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class QueryItem(private val manager: MediaManager, private val item: MediaItem, private val newName: String?, private val newDescription: String?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> MediaItem? {
    override suspend fun invoke(scope: CoroutineScope): MediaItem? = manager.queryItem(item, newName, newDescription)
}
