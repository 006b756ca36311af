/*
 * Removes the given items from the repository's sorted lists while holding its mutex, then calls
 * k1_2.c() only when an observer is set.
 */
package app.media.geo

import androidx.lifecycle.k1_2
import app.media4.MediaItem

class ApplyListJob(
    private val owner: MediaRepository,
    private val updates: List<MediaItem>,
) {
    suspend fun run() {
        val r = owner
        val m = r.mutex
        m.lock()
        try {
            r.removeSorted(updates)
            if (r.observer != null) k1_2.c()
        } finally {
            m.unlock()
        }
    }
}
