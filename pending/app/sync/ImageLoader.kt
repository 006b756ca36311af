package app.sync

import app.album4.LoadAlbumItems
import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the album items on the IO dispatcher and posts them to the live data.
 *
 * @receiver View model for media selection.
 * @param mediaType Value passed to the album loader.
 */
suspend fun SelectViewModel.loadImages(
    mediaType: Int
) {
    val mediaManager = MediaManager.getInstance(application)
    if (mediaManager.isDataPending) return

    // The loader runs on IO. The assignment happens after withContext returns, on the caller's
    // dispatcher.
    liveData.value = withContext(Dispatchers.IO) {
        LoadAlbumItems(mediaManager, mediaType)
    }
}
