/*
 * Loads media sorted at the given depth on the IO dispatcher, finds the target's position by
 * binary search, and then posts the position and the full list to shared LiveData holders. The
 * assign flag chooses which pair of holders receives them. FindIndexCoroutine wraps the call so it
 * can be launched.
 */
package app.feed

import android.app.Application
import app.album4.LiveDataHolder
import app.album4.LoadSortedMedia
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*──────────────────────────── Helper: ViewModel ────────────────────────────*/

suspend fun findIndexCoroutine(
    vm: MediaViewModel,
    depth: Int,
    target: MediaItem?,
    assign: Boolean
) {
    val mgr = h_2.c(vm.getApplication<Application>())
    // While data is pending, nothing is loaded or posted.
    if (mgr.isDataPending()) return  // Return early if data is pending

    // The load runs on Dispatchers.IO, and the LiveData assignments below run back in the caller's
    // context, since value setters need the main thread.
    val allSorted = withContext(Dispatchers.IO,   // all main work off-UI
        LoadSortedMedia(mgr, depth)) as List<MediaItem> // Explicit cast

    if (target != null) {
        // The search needs allSorted to be ordered by DATE_SORTER. A negative result means no
        // match, so only the list gets posted.
        val pos = Collections.binarySearch(allSorted, target, MediaItem.DATE_SORTER)
        if (pos >= 0) {        // found
            if (assign) LiveDataHolder.errorLiveData.value = pos
            else               LiveDataHolder.mediaListLiveData.value = pos
        }
    }
    if (assign) LiveDataHolder.resultLiveData.value = allSorted
    else        LiveDataHolder.selectionLiveData.value = allSorted
}

/**
 * The index lookup for the detail pager, as a coroutine body for launch.
 */
class FindIndexCoroutine(private val vm: MediaViewModel, private val depth: Int, private val target: MediaItem?, private val assign: Boolean, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        findIndexCoroutine(vm, depth, target, assign)
    }
}
