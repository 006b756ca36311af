package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Forwards media and pathHash unchanged to updateMediaItem.
 */
private suspend inline fun MediaManager.updateItem(media: MediaItem, pathHash: String) = repository.updateMediaItem(media, pathHash)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class UpdateContinuation(private val manager: MediaManager, private val media: MediaItem, private val pathHash: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.updateItem(media, pathHash)
}
