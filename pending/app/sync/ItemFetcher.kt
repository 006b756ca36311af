package app.sync

import app.album4.AlbumScanner
import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailPagerCallback.fetchItem(publicKey: String, pageIndex: Int, quality: Int) {
    // Obtain the MediaManager instance
    val mediaManager = MediaManager.getInstance(application)

    // Prevent operations while data is being processed
    if (mediaManager.isDataPending) return

    // Fetch the updated album using AlbumScanner
    val result = withContext(Dispatchers.IO) {
        // The scanner runs on IO. liveData is assigned after withContext returns, back on the
        // caller's dispatcher.
        AlbumScanner(mediaManager, publicKey, pageIndex, quality)
    }

    // Update LiveData with the retrieved album
    liveData.value = result
}
