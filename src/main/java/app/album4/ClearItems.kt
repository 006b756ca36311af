package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The whole list goes to repository.commitMediaUpdates in one call.
 */
suspend fun MediaManager.clearItems(toDelete: List<MediaItem>) {
    return repository.commitMediaUpdates(toDelete)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ClearItems(private val manager: MediaManager, private val toDelete: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = manager.clearItems(toDelete)
}
