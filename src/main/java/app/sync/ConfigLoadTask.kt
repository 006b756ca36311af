/*
 * Passes the given list to the manager's updateMediaItems, doing nothing while the manager reports
 * pending data.
 */
package app.sync

import app.album4.MediaManager
import app.media4.MediaItem
import app.feed.application
import app.startup.AppViewModel
import com.google.android.gms.internal.ads.h_2

suspend fun configLoadTask(host: AppViewModel, mediaItems: List<MediaItem>) {
    val manager: MediaManager = h_2.c(host.application)
    if (manager.isDataPending()) {
        return
    }
    manager.updateMediaItems(mediaItems, null)
}
