package app.feed

import android.app.Application
import app.album4.ResolveAlbum
import app.media4.TimeLocationItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* ------------------------------------------------------------------ */
/*  Coroutine body that loads the previews of a time/location item     */
/* ------------------------------------------------------------------ */
suspend fun loadTrackCoroutine(vm: MediaViewModel, item: TimeLocationItem) {
    val mgr = h_2.c(vm.getApplication<Application>())
    val list = withContext(Dispatchers.IO, ResolveAlbum(mgr, item))

    // Assigned after the IO block has returned, so this runs back on the caller's dispatcher, not
    // on Dispatchers.IO.
    vm.previews.value = list        // mutate the LiveData
}

/**
 * The preview load of one time/place group, as a coroutine body for launch.
 */
class LoadTrackCoroutine(private val vm: MediaViewModel, private val item: TimeLocationItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadTrackCoroutine(vm, item)
    }
}
