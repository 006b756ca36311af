package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Makes one incrementClickTimes call per invocation.
 */
private suspend inline fun MediaManager.recordClick(media: MediaItem) = repository.incrementClickTimes(media)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class DeleteContinuation(private val manager: MediaManager, private val media: MediaItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = manager.recordClick(media)
}
