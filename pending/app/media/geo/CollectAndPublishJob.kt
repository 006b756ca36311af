package app.media.geo

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CollectAndPublishJob(private val owner: MediaRepository) {
    suspend fun run(scope: CoroutineScope) {
        val allItems = ArrayList<MediaItem>()
        // Both collectors append to the same list.
        val images = scope.async { CollectImageItemsJob(owner, allItems).run() }
        val videos = scope.async { CollectVideoItemsJob(owner, allItems).run() }
        images.await()
        videos.await()
        // With nothing collected, the lock is never taken and nothing is published.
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
