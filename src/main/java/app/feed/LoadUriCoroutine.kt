/*
 * Resolves a Uri to a MediaItem on the IO dispatcher and posts it to the view model's renameResult
 * LiveData. LoadUriCoroutine wraps the call so it can be launched.
 */
package app.feed

import android.app.Application
import android.net.Uri
import app.album4.LoadMediaByUri
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*  ④   URI → MediaItem
---------------------------------------------------------------- */
suspend fun loadUriCoroutine(vm: RenameViewModel, uri: Uri) {
    val mgr = h_2.c(vm.getApplication<Application>())

    // While data is pending, the lookup is skipped and renameResult keeps its old value.
    if (mgr.isDataPending()) return

    // A null result leaves renameResult unchanged instead of posting null.
    val item = withContext(Dispatchers.IO, LoadMediaByUri(mgr, uri)) as MediaItem?
    if (item != null) vm.renameResult.value = item
}

/**
 * The item load for a picked or viewed Uri, as a coroutine body for launch.
 */
class LoadUriCoroutine(private val vm: RenameViewModel, private val uri: Uri, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadUriCoroutine(vm, uri)
    }
}
