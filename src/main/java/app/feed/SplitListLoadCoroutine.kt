package app.feed

import android.app.Application
import ads.client.ListSplitter
import app.album4.QueryItemByIdCoroutine
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* ---------- VIEW MODEL HELPER ---------- */

suspend fun splitListLoadCoroutine(
    depth: Int,
    splitIt: Int,
    splitAt: Int,
    vm: MediaViewModel,
    fetch: Boolean
) {
    val mgr = h_2.c(vm.getApplication<Application>())

    // Returning here leaves progress unchanged.
    if (mgr.isDataPending()) return // Return early if data is pending

    val resultData = withContext(Dispatchers.IO,
        QueryItemByIdCoroutine(mgr, depth)
    ) as List<MediaItem> // Explicit cast
    // Copying keeps changes to mutable away from resultData.
    val mutable = ArrayList<MediaItem>(resultData) // Create a mutable copy

    val md = MediaData(mutable, resultData, 3).apply {
        vm.countMediaTypes(mutable, this)
    }
    // Posted first; a later split replaces this value.
    vm.progress.value = md // Post full dataset

    // An empty result skips the split, so only the full dataset is posted.
    if (fetch && mutable.isNotEmpty()) {
        val splitList = ListSplitter.split(splitIt, splitAt, mutable)
        val mdSplit = MediaData(splitList, resultData, 3).apply {
            vm.countMediaTypes(splitList, this)
        }
        vm.progress.value = mdSplit // Post split subset
    }
}

/**
 * The recycle bin load, as a coroutine body for launch (the split flag comes last, after the unused completion).
 */
class SplitListLoadCoroutine(private val depth: Int, private val splitIt: Int, private val splitAt: Int, private val vm: MediaViewModel, completion: Continuation<*>?, private val fetch: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        splitListLoadCoroutine(depth, splitIt, splitAt, vm, fetch)
    }
}
