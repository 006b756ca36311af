/*
 * Hands two item lists, in their given order, to the media manager's swapMediaItems once the
 * manager is available, with no pending-data check and no switch to Dispatchers.IO;
 * ListPairSaveJob keeps both lists and forwards them unchanged when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.listPairSaveJob(
    first: List<MediaItem>,
    second: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    manager.swapMediaItems(first, second)
}

/**
 * The swap of two item lists, as a coroutine body for launch.
 */
class ListPairSaveJob(private val vm: SyncRepository, private val first: List<MediaItem>, private val second: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.listPairSaveJob(first, second)
    }
}
