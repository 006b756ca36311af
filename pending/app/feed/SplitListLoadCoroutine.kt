package app.feed

import android.app.Application
import ads.client.ListSplitter
import app.album4.QueryItemByIdCoroutine
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData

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
