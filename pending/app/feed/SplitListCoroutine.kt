package app.feed

import android.app.Application
import ads.client.ListSplitter
import app.album4.ListLoadContinuation
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData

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
