/*
 * Queries media items between from and to on the IO dispatcher, counts the images and videos, and
 * publishes the result as MediaData.
 */
package gallery.startup

import app.album4.MediaManager
import app.media4.ImageItem
import app.media4.MediaBase
import app.media4.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData
import app.media.sort.SortManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun countItems(viewModel: ObveVelViewModel, from: Int, to: Int) {
    val instance = MediaManager.getInstance(viewModel.application)
    // While the manager has data pending, nothing is queried and the LiveData keeps its last
    // value.
    instance.takeIf { !it.isDataPending() }?.let { manager ->
        val mediaItemList = mutableListOf<MediaBase>()
        val items = withContext(Dispatchers.IO) {
            manager.queryItems(from, to)
        }
        mediaItemList.addAll(items)
        val data = MediaData(mediaItemList)
        // For example, 3 images, 2 videos and 1 other item give imageCount 3 and videoCount 2,
        // while the list holds 6.
        data.imageCount = mediaItemList.count { it is ImageItem }
        data.videoCount = mediaItemList.count { it is VideoItem }
        // withContext returns to the caller's dispatcher, and setting value must happen on the
        // main thread, so callers must run on it.
        viewModel.mediaDataLiveData.value = data
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class ItemCounter(private val viewModel: ObveVelViewModel, private val from: Int, private val to: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = countItems(viewModel, from, to)
}
