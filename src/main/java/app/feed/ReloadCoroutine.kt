package app.feed

import android.app.Application
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* Passes the items to the media manager for an update */
suspend fun reloadCoroutine(
    vm: RenameViewModel,
    items: List<MediaItem>
) {
    val mgr = h_2.c(vm.getApplication<Application>())

    if (mgr.isDataPending()) return // Return early if data is pending

    // Called on the caller's context, with no switch to Dispatchers.IO.
    mgr.updateMediaItems(items, null)
}

/**
 * The item update, as a coroutine body for launch.
 */
class ReloadCoroutine(private val vm: RenameViewModel, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reloadCoroutine(vm, items)
    }
}
