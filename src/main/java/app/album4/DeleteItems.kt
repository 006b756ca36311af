package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Takes items out of the recycle bin (the restore action of the bin's bottom bar): the list goes
 * to repository.restoreTrashed with the progress listener; its result is returned.
 */
class DeleteItems(private val manager: MediaManager, private val items: List<Any?>, private val listener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.repository.restoreTrashed(items as List<MediaItem>, listener ?: NoProgressListener)
}
