/*
 * Searches albums by key on the IO dispatcher and posts the result to the view model's folders
 * LiveData. LoadByKeyCoroutine wraps the call so it can be launched.
 */
package app.feed

import android.app.Application
import app.album4.SearchQueryLoader
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*  ⑦   FOLDER LIST loaded by key
---------------------------------------------------------------- */
suspend fun loadByKeyCoroutine(vm: MediaViewModel, key: String) {
    val mgr = h_2.c(vm.getApplication<Application>())
    val albums = withContext(Dispatchers.IO, SearchQueryLoader(mgr, key))
    // This runs after withContext resumes in the caller's context, and it replaces any earlier
    // folder list.
    vm.folders.value = albums
}

/**
 * The search by key, as a coroutine body for launch.
 */
class LoadByKeyCoroutine(private val vm: MediaViewModel, private val key: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadByKeyCoroutine(vm, key)
    }
}
