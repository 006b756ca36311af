/*
 * Copies the repository's image list, video list or both into a new list and sorts that copy by
 * MediaItem.DATE_SORTER, so the repository lists themselves are not reordered.
 */
package app.album4

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import java.util.Collections

/**
 * Collects and sorts media for [albumType]: 1 = images and videos, 2 = images, 4 = videos.
 */
class LoadSortedMedia(
    private val viewModel: MediaManager,
    private val albumType: Int
) : suspend (CoroutineScope) -> ArrayList<MediaItem> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<MediaItem> {
        val repository = viewModel.repository
        val result: ArrayList<MediaItem>
        // Types other than 1, 2 and 4 fall to the else branch and return an empty list.
        when (albumType) {
            1 -> {
                result = ArrayList(
                    repository.imageList + repository.videoList
                )
            }
            2 -> {
                result = ArrayList(repository.imageList)
            }
            4 -> {
                result = ArrayList(repository.videoList)
            }
            else -> result = ArrayList()
        }
        // Collections.sort is stable, so items the comparator ranks equal keep their prior order;
        // for type 1 that puts images ahead of videos.
        Collections.sort(result, MediaItem.DATE_SORTER.comparator())
        return result
    }
}
