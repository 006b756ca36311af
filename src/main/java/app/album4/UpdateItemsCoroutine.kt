package app.album4

import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Copies the items into the picked album's own folder (its albumPath; request code 16 of the
 * album picker), with no progress listener (repository.moveToAlbum, the copy by album, which
 * puts the copies into the lists).
 */
suspend fun MediaManager.updateItemsCoroutine(album: AlbumItem, items: List<MediaItem>): Any? {
    return repository.moveToAlbum(album, ArrayList(items), NoProgressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class UpdateItemsCoroutine(private val manager: MediaManager, private val album: AlbumItem, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.updateItemsCoroutine(album, items)
}
