package app.sync

import app.album4.AlbumScanner
import app.album4.MediaManager
import app.feed.application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncViewModel as DetailPagerCallback

internal suspend fun DetailPagerCallback.fetchItem(publicKey: String, pageIndex: Int, quality: Int) {
    // Obtain the MediaManager instance
    val mediaManager = MediaManager.getInstance(application)

    // Prevent operations while data is being processed
    if (mediaManager.isDataPending) return

    // Fetch the updated album using AlbumScanner
    val result = withContext(Dispatchers.IO) {
        // The scanner runs on IO. liveData is assigned after withContext returns, back on the
        // caller's dispatcher.
        AlbumScanner(mediaManager, publicKey, pageIndex, quality).invoke(this)
    }

    // Update LiveData with the retrieved album
    liveData.value = result
}

/**
 * The fetch of an album's items, as a coroutine body for launch; completion is unused.
 */
class ItemFetcher(private val vm: DetailPagerCallback, private val publicKey: String, private val pageIndex: Int, private val quality: Int, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        vm.fetchItem(publicKey, pageIndex, quality)
    }
}
