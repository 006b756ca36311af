/*
 * Inserts the given items into the repository's sorted lists under its mutex, then calls k1_2.c()
 * if an observer is set.
 */
package app.media.geo

import androidx.lifecycle.k1_2
import app.media4.MediaItem

class RefreshListJob(
    private val owner: MediaRepository,
    private val updates: List<MediaItem>,
) {
    suspend fun run() {
        val r = owner
        val m = r.mutex
        m.lock()
        try {
            r.insertSorted(updates)
            if (r.observer != null) k1_2.c()
        } finally {
            m.unlock()
        }
    }
}
