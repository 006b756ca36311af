package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Passes item, new title and listener on to repository.insertAlbumItem.
 */
suspend fun MediaManager.moveItem(
    item: AlbumItem,
    newTitle: String,
    progressListener: ProgressListener,
) {
    return repository.insertAlbumItem(item, newTitle, progressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class MoveItem(private val manager: MediaManager, private val item: AlbumItem, private val newTitle: String, private val progressListener: ProgressListener, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = manager.moveItem(item, newTitle, progressListener)
}
