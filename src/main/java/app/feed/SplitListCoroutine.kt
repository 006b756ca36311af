package app.feed

import android.app.Application
import ads.client.ListSplitter
import app.album4.ListLoadContinuation
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* ---------- VIEW MODEL HELPER ---------- */
suspend fun splitListCoroutine(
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
        ListLoadContinuation(mgr, depth)
    ) as List<MediaItem> // Explicit cast
    // toMutableList makes a copy, so changes to mutable do not reach resultData.
    val mutable = resultData.toMutableList() as MutableList<MediaItem>
    val md = MediaData(mutable, resultData, 3).apply {
        vm.countMediaTypes(mutable, this)
    }
    // The full dataset is posted first; a split, when one follows, replaces this value.
    vm.progress.value = md                      // Post full dataset

    // An empty list is never split, so only the full dataset is posted.
    if (fetch && mutable.isNotEmpty()) {
        val splitList = ListSplitter.split(splitIt, splitAt, mutable)
        val mdSplit = MediaData(splitList, resultData, 3).apply {
            vm.countMediaTypes(splitList, this)
        }
        vm.progress.value = mdSplit             // Post split subset
    }
}

/**
 * The favourites album load, as a coroutine body for launch (the split flag comes last, after the unused completion).
 */
class SplitListCoroutine(private val depth: Int, private val splitIt: Int, private val splitAt: Int, private val vm: MediaViewModel, completion: Continuation<*>?, private val fetch: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        splitListCoroutine(depth, splitIt, splitAt, vm, fetch)
    }
}
