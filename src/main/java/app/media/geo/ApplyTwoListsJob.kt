/*
 * Under the repository mutex, removes one batch of items from the sorted lists and inserts
 * another, then calls k1_2.c() when an observer exists.
 */
package app.media.geo

import androidx.lifecycle.k1_2
import app.media4.MediaItem

class ApplyTwoListsJob(
    private val owner: MediaRepository,
    private val firstList: List<MediaItem>,
    private val secondList: List<MediaItem>,
) {
    suspend fun run() {
        val r = owner
        val m = r.mutex
        m.lock()
        try {
            r.removeSorted(firstList)
            r.insertSorted(secondList)
            if (r.observer != null) k1_2.c()
        } finally {
            m.unlock()
        }
    }
}
