package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Takes items out of the app's own recycle bin (the restore action of the bin's bottom bar, before
 * Android 11): the list goes to repository.loadMediaList (relocate moves each file back from the
 * bin folder, and the items return to the lists) with the progress listener; its result is
 * returned. (repository.restoreTrashed is the move into the private album.)
 */
class DeleteItems(private val manager: MediaManager, private val items: List<Any?>, private val listener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.repository.loadMediaList(items as List<MediaItem>, listener ?: NoProgressListener)
}
