/*
 * Inserts media items through the media manager once it is available, with no pending-data check
 * and no dispatcher switch, so insertMediaItems is called from the launching context; ItemSaveJob
 * forwards its items to it.
 */
package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.itemSaveJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    manager.insertMediaItems(items)
}

/**
 * The item insert, as a coroutine body for launch.
 */
class ItemSaveJob(private val vm: MediaViewModel, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.itemSaveJob(items)
    }
}
