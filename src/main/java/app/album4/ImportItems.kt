package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first album in the returned pair may be null.
 */
suspend fun MediaManager.importItems(
    title: String,
    media: List<MediaItem>,
    listener: ProgressListener,
): Any? {
    return repository.moveAlbumItems(title, media, listener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ImportItems(private val manager: MediaManager, private val title: String, private val media: List<MediaItem>, private val listener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.importItems(title, media, listener ?: NoProgressListener)
}
