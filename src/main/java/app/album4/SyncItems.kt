package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hands the list and listener unchanged to repository.deleteMediaItems.
 */
suspend fun MediaManager.syncItems(toAdd: List<MediaItem>, progressListener: ProgressListener) {
    return repository.deleteMediaItems(toAdd, progressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class SyncItems(private val manager: MediaManager, private val toAdd: List<MediaItem>, private val progressListener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = manager.syncItems(toAdd, progressListener ?: NoProgressListener)
}
