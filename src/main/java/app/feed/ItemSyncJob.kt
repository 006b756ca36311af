/*
 * Writes media items the same way as itemSaveJob but on any AndroidViewModel, which SyncRepository
 * aliases here; insertMediaItems is called without a pending-data check or a switch to
 * Dispatchers.IO, and ItemSyncJob forwards its items when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.itemSyncJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    manager.insertMediaItems(items)
}

/**
 * The item write, as a coroutine body for launch.
 */
class ItemSyncJob(private val vm: SyncRepository, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.itemSyncJob(items)
    }
}
