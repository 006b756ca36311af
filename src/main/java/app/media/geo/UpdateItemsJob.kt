/*
 * Replaces existing images and videos in place under the repository mutex, finding each by binary
 * search in date order, then calls k1_2.c() if an observer is set.
 */
package app.media.geo

import androidx.lifecycle.k1_2
import app.media4.ImageItem
import app.media4.MediaItem
import app.media4.VideoItem
import java.util.Collections

class UpdateItemsJob(
    private val owner: MediaRepository,
    private val updates: List<MediaItem>,
) {
    suspend fun run() {
        val r = owner
        val m = r.mutex
        m.lock()
        try {
            for (item in updates) {
                when (item) {
                    is ImageItem -> {
                        // binarySearch needs imageList sorted by this same comparator. On a miss
                        // it returns a negative insertion code, for example -3 for position 2, and
                        // the item is then dropped, not added.
                        val index = Collections.binarySearch(r.imageList, item, MediaItem.DATE_SORTER.comparator())
                        if (index >= 0) {
                            r.imageList[index] = item
                        }
                    }
                    is VideoItem -> {
                        val index = Collections.binarySearch(r.videoList, item, MediaItem.DATE_SORTER.comparator())
                        if (index >= 0) {
                            r.videoList[index] = item
                        }
                    }
                }
            }
            if (r.observer != null) k1_2.c()
        } finally {
            m.unlock()
        }
    }
}
