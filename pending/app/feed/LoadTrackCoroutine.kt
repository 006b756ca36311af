package app.feed

import android.app.Application
import app.album4.ResolveAlbum
import app.media4.TimeLocationItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
