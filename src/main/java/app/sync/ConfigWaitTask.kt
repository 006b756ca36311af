/*
 * Inserts the given media items through the application's MediaManager, with no pending-data check
 * first.
 */
package app.sync

import app.album4.MediaManager
import app.media4.MediaItem
import app.startup.AppViewModel
import com.google.android.gms.internal.ads.h_2

suspend fun configWaitTask(host: AppViewModel, mediaItems: List<MediaItem>) {
    val manager: MediaManager = h_2.c(host.getApplication())
    manager.insertMediaItems(mediaItems)
}
