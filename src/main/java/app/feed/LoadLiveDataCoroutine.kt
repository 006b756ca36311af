/*
 * Fetches data on the IO dispatcher and posts it to the view model's deletedItems LiveData.
 * LoadLiveDataCoroutine wraps the call so it can be launched.
 */
package app.feed

import android.app.Application
import app.album4.FetchContinuation
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* Loads the data posted to MediaViewModel.deletedItems ---------- */
suspend fun loadLiveDataCoroutine(vm: MediaViewModel) {
    val mgr = h_2.c(vm.getApplication<Application>())
    // No pending-data check comes before this fetch, and whatever it returns replaces the current
    // value.
    val data = withContext(Dispatchers.IO, FetchContinuation(mgr))
    vm.deletedItems.value = data
}

/**
 * The place-group load, as a coroutine body for launch.
 */
class LoadLiveDataCoroutine(private val vm: MediaViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadLiveDataCoroutine(vm)
    }
}
