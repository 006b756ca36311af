package app.album4

import app.media4.MediaItem

/**
 * The result is whatever repository.updateItemMetadata returns; null name or description passes
 * through.
 */
suspend fun MediaManager.queryItem(
    item: MediaItem,
    newName: String?,
    newDescription: String?,
): Boolean {
    return repository.updateItemMetadata(item, newName, newDescription)
}
