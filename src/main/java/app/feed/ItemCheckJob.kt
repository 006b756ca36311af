/*
 * Syncs media items in the background. The extension waits for the media manager and returns
 * without work while its data is pending; otherwise it runs SyncItems on Dispatchers.IO with no
 * progress listener and discards any result. ItemCheckJob forwards its items to that extension
 * when launched.
 */
package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SyncRepository.itemCheckJob(
    items: List<MediaItem>
) {
    // application comes from AndroidViewModel, which SyncRepository aliases in this file.
    val manager = awaitMediaManager(application)
    if (manager.isDataPending()) return
    withContext(Dispatchers.IO) {
        app.album4.SyncItems(manager, items, null).invoke(this)
    }
}

/**
 * The item sync, as a coroutine body for launch.
 */
class ItemCheckJob(private val vm: SyncRepository, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.itemCheckJob(items)
    }
}
