package app.feed

import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The delete of selected items where the app may do it itself (no system delete request: the
 * feature flag is off), as a coroutine body for launch. It does what the answer to the system's
 * trash request (result code 5) does: the items' rows are marked recycled and they leave the lists.
 */
class MediaListJob(private val vm: MediaViewModel, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.updateMediaItems(items)
    }
}
