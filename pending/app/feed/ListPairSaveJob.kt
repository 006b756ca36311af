package app.feed

import app.album4.awaitMediaManager
import app.media4.MediaItem

suspend fun SyncRepository.listPairSaveJob(
    first: List<MediaItem>,
    second: List<MediaItem>
) {
    val manager = awaitMediaManager(application)
    // Both lists go in one call, with no isDataPending check.
    manager.swapMediaItems(first, second)
}
