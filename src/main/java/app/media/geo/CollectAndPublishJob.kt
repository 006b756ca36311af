/*
 * Gathers image and video items at the same time into one shared list; if anything was found, it
 * passes the list to onPagesChanged while holding the repository mutex.
 */
package app.media.geo

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CollectAndPublishJob(private val owner: MediaRepository) {
    suspend fun run(scope: CoroutineScope) {
        val allItems = ArrayList<MediaItem>()
        val images = scope.async { AddMediaItemsLambda(owner, allItems, null).invokeSuspend(Unit) }
        val videos = scope.async { AddVideoItemsLambda(owner, allItems, null).invokeSuspend(Unit) }
        images.await()
        videos.await()
        // An empty result skips the lock and leaves the pages untouched.
        if (allItems.isEmpty()) return
        val m = owner.mutex
        m.lock()
        try {
            owner.onPagesChanged(allItems)
        } finally {
            m.unlock()
        }
    }
}
