/*
 * Saves a media item to the gallery on the IO dispatcher. It uses the MediaManager that h_2.c
 * returns for the host's application and reports through the given sink.
 */
package app.sync

import app.album4.MediaManager
import app.album4.SaveBitmapToGallery
import app.launcher.CoroutineLauncher
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import gallery.detail.UploadSink
import kotlinx.coroutines.Dispatchers

suspend fun mediaUploadTask(host: AppViewModel, sender: MediaItem, key: String, sink: UploadSink) {
    val manager: MediaManager = h_2.c(host.application)
    CoroutineLauncher.withContext(Dispatchers.IO, SaveBitmapToGallery(manager, sender, key, sink, null))
}
