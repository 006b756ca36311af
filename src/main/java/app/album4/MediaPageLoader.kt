/*
 * Collects media from the repository according to type and returns one page of it, starting at
 * offset, through MediaPager. Because it is a suspend function of a CoroutineScope, the loader can
 * be passed directly as a coroutine body.
 */
package app.album4

import app.media4.MediaItem
import app.paging.MediaPager
import kotlinx.coroutines.CoroutineScope

class MediaPageLoader(private val repository: MediaManager, private val offset: Int, private val type: Int) : suspend (CoroutineScope) -> MutableList<MediaItem?>? {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load(): MutableList<MediaItem?>? {
        val dataRepository = repository.repository
        val mediaItems = ArrayList<MediaItem?>()
        // 1: images and videos, 2: images only, 4: videos only
        if (type != 1) {
            when (type) {
                2 -> mediaItems.addAll(dataRepository.imageList)
                4 -> mediaItems.addAll(dataRepository.videoList)
            }
        } else {
            mediaItems.addAll(dataRepository.imageList)
            mediaItems.addAll(dataRepository.videoList)
        }
        val fetchRepository = MediaPager(mediaItems)
        return fetchRepository.getPage(offset)
    }
}
