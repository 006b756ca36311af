/*
 * Inserts media items through the media manager once available, with no pending check or IO
 * switch.
 */
package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem
import androidx.lifecycle.AndroidViewModel as SyncRepository

suspend fun SyncRepository.saveItemsJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    manager.insertMediaItems(items)
}
