package app.sync

import android.net.Uri
import app.album4.MediaManager
import app.album4.UriLoadContinuation
import app.launcher.CoroutineLauncher
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers

suspend fun uriLoadTask(host: AppViewModel, uri: Uri, path: String) {
    val manager: MediaManager = h_2.c(host.application)
    // Nothing loads while data is pending; otherwise the load runs on the IO dispatcher and its
    // result goes to host.liveData.
    if (manager.isDataPending()) {
        return
    }
    val liveData = host.liveData
    val result = CoroutineLauncher.withContext(Dispatchers.IO, UriLoadContinuation(manager, uri, path, null))
    liveData.j(result)
}
