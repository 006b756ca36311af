package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * MediaManager.updateMediaItems runs this on the background dispatcher: the repository updates
 * the records of the listed items and reports to callback.
 */
class SaveItemsCoroutine(
    private val manager: MediaManager,
    private val list: List<MediaItem>,
    private val callback: ProgressListener?,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.repository.updateMediaRecords(list, callback ?: NoProgressListener)
}
