package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * saveListener may be null. It is forwarded as given, along with deleteOldData.
 */
private suspend inline fun MediaManager.saveList(roots: List<MediaItem>, deleteOldData : Boolean, saveListener : ProgressListener?) = repository.applyChanges(roots, deleteOldData, saveListener ?: NoProgressListener)

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ListSaveContinuation(private val manager: MediaManager, private val roots: List<MediaItem>, private val deleteOldData: Boolean, private val saveListener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = manager.saveList(roots, deleteOldData, saveListener)
}
