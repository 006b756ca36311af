package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem

suspend fun MediaViewModel.itemSaveJob(
    items: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    // Inserts even while data is pending; there is no isDataPending check here.
    manager.insertMediaItems(items)
}
