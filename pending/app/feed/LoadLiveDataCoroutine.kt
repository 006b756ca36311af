package app.feed

import android.app.Application
import app.album4.FetchContinuation
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Loads the data posted to MediaViewModel.deletedItems ---------- */
suspend fun loadLiveDataCoroutine(vm: MediaViewModel) {
    val mgr = h_2.c(vm.getApplication<Application>())
    val data = withContext(Dispatchers.IO, FetchContinuation(mgr))
    // Assigned after FetchContinuation finishes on Dispatchers.IO, back on the caller's context.
    vm.deletedItems.value = data
}
