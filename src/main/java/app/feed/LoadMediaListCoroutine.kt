package app.feed

import android.app.Application
import app.album4.InsertMediaItemsCoroutine
import androidx.lifecycle.viewModelScope
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/* Inserts the media list, then starts the sync job in the view model scope */
suspend fun loadMediaListCoroutine(vm: RenameViewModel, items: List<MediaItem>) {
    val mgr = h_2.c(vm.getApplication<Application>())

    if (mgr.isDataPending()) return // Return early if data is pending

    withContext(Dispatchers.IO,
        InsertMediaItemsCoroutine(mgr, items)
    )
    // Started only after the insert has finished; launched in vm.viewModelScope, not as a child
    // here, so this returns without waiting.
    vm.viewModelScope.launch(block = ItemSyncJob(vm, items))
}

/**
 * The insert-then-sync of a media list, as a coroutine body for launch.
 */
class LoadMediaListCoroutine(private val vm: RenameViewModel, private val items: List<MediaItem>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadMediaListCoroutine(vm, items)
    }
}
