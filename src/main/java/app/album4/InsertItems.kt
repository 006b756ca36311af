package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Returns the pair from repository.loadMediaList exactly as given back.
 */
suspend fun MediaManager.insertItems(
    media: List<MediaItem>,
    listener: ProgressListener,
): List<MediaItem> {
    return repository.loadMediaList(media, listener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class InsertItems(private val manager: MediaManager, private val media: List<MediaItem>, private val listener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> List<MediaItem> {
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> = manager.insertItems(media, listener ?: NoProgressListener)
}
