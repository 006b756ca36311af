package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The result is whatever repository.replaceAlbumItems returns for this album.
 */
suspend fun MediaManager.updateItems(
    item: AlbumItem,
    toAdd: List<MediaItem>,
    progressListener: ProgressListener,
): Any? {
    return repository.replaceAlbumItems(item, toAdd, progressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class UpdateItems(private val manager: MediaManager, private val item: AlbumItem, private val toAdd: List<MediaItem>, private val progressListener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.updateItems(item, toAdd, progressListener ?: NoProgressListener)
}
