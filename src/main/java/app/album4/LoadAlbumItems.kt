/*
 * Builds the album list for one media filter: a single summary entry first, followed by whatever
 * addToBucket appends for each item of the filtered list. A query helper from the repository
 * supplies the all, image and video lists. The filter decides which counts the summary reports,
 * which list supplies its cover and which list is bucketed.
 */
package app.album4

import app.media4.AbstractAlbumItem
import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/**
 * Builds the album list for [albumType]: 1 = all media, 2 = images only, 4 = videos only.
 */
class LoadAlbumItems(
    private val viewModel: MediaManager,
    private val albumType: Int
) : suspend (CoroutineScope) -> ArrayList<AbstractAlbumItem> {
    /**
     * Type 1 counts both images and videos, type 2 zeroes the video count and type 4 zeroes the
     * image count; with 30 images and 12 videos these give 30/12, 30/0 and 0/12. Any other value
     * keeps both counts but sets no cover and adds no buckets, so only the summary entry is
     * returned.
     */
    override suspend fun invoke(scope: CoroutineScope): ArrayList<AbstractAlbumItem> {
        val mediaHelper = viewModel.repository.createQueryHelper()
        val albumItems = ArrayList<AbstractAlbumItem>()
        val imageCount = mediaHelper.imageItems.run {
            if (albumType == 4) {
                AtomicInteger(0)
            } else {
                AtomicInteger(size)
            }
        }
        val videoCount = mediaHelper.videoItems.run {
            if (albumType == 2) {
                AtomicInteger(0)
            } else {
                AtomicInteger(size)
            }
        }
        // The cover is the first item of the list matching the filter and stays unset when that
        // list is empty.
        val allMedias: AbstractAlbumItem = AlbumItem(6, "null", "null",
            imageCount, videoCount).apply {
            when (albumType) {
                1 -> {
                    if (mediaHelper.allItems.isNotEmpty()) {
                        this.cover = mediaHelper.allItems[0]
                    }
                }
                2 -> {
                    if (mediaHelper.imageItems.isNotEmpty()) {
                        this.cover = mediaHelper.imageItems[0]
                    }
                }
                4 -> {
                    if (mediaHelper.videoItems.isNotEmpty()) {
                        this.cover = mediaHelper.videoItems[0]
                    }
                }
            }
        }
        // The summary entry is added before any bucketing, so it sits at index 0 when addToBucket
        // starts.
        albumItems.add(allMedias)
        mediaHelper.mediaIndex.clear()
        when (albumType) {
            1 -> {
                mediaHelper.allItems.forEach {
                    mediaHelper.addToBucket(it, albumItems)
                }
            }
            2 -> {
                mediaHelper.imageItems.forEach {
                    mediaHelper.addToBucket(it, albumItems)
                }
            }
            4 -> {
                mediaHelper.videoItems.forEach {
                    mediaHelper.addToBucket(it, albumItems)
                }
            }
        }
        return albumItems
    }
}
