package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Returns the pair from repository.restoreTrashed exactly as given back.
 */
suspend fun MediaManager.countItems(
    mediaList: List<MediaItem>,
    listener: ProgressListener,
): Any? {
    return repository.restoreTrashed(mediaList, listener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class CountItems(private val manager: MediaManager, private val mediaList: List<MediaItem>, private val listener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.countItems(mediaList, listener ?: NoProgressListener)
}
