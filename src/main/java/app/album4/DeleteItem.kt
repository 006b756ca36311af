package app.album4

import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Passes the item straight to repository.deleteAlbum and adds no other work.
 */
suspend fun MediaManager.deleteItem(item: AlbumItem): Any? {
    return repository.deleteAlbum(item)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class DeleteItem(private val manager: MediaManager, private val item: AlbumItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.deleteItem(item)
    }
}
