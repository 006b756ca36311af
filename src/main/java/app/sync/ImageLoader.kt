package app.sync

import app.album4.LoadAlbumItems
import app.album4.MediaManager
import app.feed.application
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
        LoadAlbumItems(mediaManager, mediaType).invoke(this)
    }
}

/**
 * The album load, as a coroutine body for launch; completion is unused.
 */
class ImageLoader(private val vm: SelectViewModel, private val mediaType: Int, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        vm.loadImages(mediaType)
    }
}
