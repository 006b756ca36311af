package app.feed

import android.app.Application
import app.album4.UpdateItemsCoroutine
import app.media4.AlbumItem
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Updates the items of an album off the main thread */
suspend fun loadPageCoroutine(
    vm: RenameViewModel,
    album: AlbumItem,
    items: List<MediaItem>
) {
    val mgr = h_2.c(vm.getApplication<Application>())

    // When data is pending the update is skipped entirely.
    if (mgr.isDataPending()) return // Return early if data is pending

    // The result is discarded; callers only get the side effect of the update.
    withContext(Dispatchers.IO,
        UpdateItemsCoroutine(mgr, album, items, null)
    )
}
