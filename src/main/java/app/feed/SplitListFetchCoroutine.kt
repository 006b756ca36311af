package app.feed

import android.app.Application
import ads.client.ListSplitter
import app.album4.LoadPrivateMediaCoroutine
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* ---------- VIEW MODEL HELPER ---------- */
suspend fun splitListFetchCoroutine(
    depth: Int,
    splitIt: Int,
    splitAt: Int,
    vm: MediaViewModel,
    fetch: Boolean
) {
    val mgr = h_2.c(vm.getApplication<Application>())

    // Returning here leaves progress unchanged.
    if (mgr.isDataPending()) return // Return early if data is pending

    val data = withContext(Dispatchers.IO,
        LoadPrivateMediaCoroutine(mgr, depth)
    ) as List<MediaItem> // Explicit cast
    // A copy, so changes to mutable do not reach data.
    val mutable = data.toMutableList() as MutableList<MediaItem>
    val md = MediaData(mutable, data, 3).apply {
        vm.countMediaTypes(mutable, this)
    }
    // Posted first; when a split follows, it replaces this value.
    vm.progress.value = md                      // Post full dataset

    // An empty result is never split, so only the full dataset is posted.
    if (fetch && mutable.isNotEmpty()) {
        val splitList = ListSplitter.split(splitIt, splitAt, mutable)
        val mdSplit = MediaData(splitList, data, 3).apply {
            vm.countMediaTypes(splitList, this)
        }
        vm.progress.value = mdSplit             // Post split subset
    }
}

/**
 * The private album load, as a coroutine body for launch (the split flag comes last, after the unused completion).
 */
class SplitListFetchCoroutine(private val depth: Int, private val splitIt: Int, private val splitAt: Int, private val vm: MediaViewModel, completion: Continuation<*>?, private val fetch: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        splitListFetchCoroutine(depth, splitIt, splitAt, vm, fetch)
    }
}
