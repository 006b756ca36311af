package app.feed

import android.app.Application
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2

/*  ①   SET-LIST: hands the list to the media manager
---------------------------------------------------------------- */
suspend fun setListCoroutine(vm: RenameViewModel, list: List<MediaItem>) {
    // No pending-data check here; setItems runs on the caller's context, not on Dispatchers.IO.
    h_2.c(vm.getApplication<Application>())
        .insertMediaItems(list)
}
