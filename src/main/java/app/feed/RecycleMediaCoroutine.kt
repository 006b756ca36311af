package app.feed

import app.album4.ClearItems
import app.album4.awaitMediaManager
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The recycle bin's follow-up once the system has taken the items back out of its trash (request
 * code 7): the recycled flag of the items' extra records is cleared, as the detail screen's
 * ClearCacheJob does after the same request. Runs even while data is pending, as that job does.
 */
suspend fun MediaViewModel.recycleMedia(items: List<MediaItem>) {
    val manager = awaitMediaManager(application)
    withContext(Dispatchers.IO) {
        ClearItems(manager, items).invoke(this)
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class RecycleMediaCoroutine(private val vm: MediaViewModel, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.recycleMedia(items)
    }
}
