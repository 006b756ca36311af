package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first step after the system's trash request for items was granted (scoped storage): the
 * platform has already moved them, so they leave the repository's in-memory lists here; the
 * database side follows in the sync job (MediaManager.insertMediaItems) that the caller starts next.
 */
suspend fun MediaManager.insertMediaItemsCoroutine(items: List<MediaItem>) {
    onPagesChanged(items)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class InsertMediaItemsCoroutine(private val manager: MediaManager, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.insertMediaItemsCoroutine(items)
}
