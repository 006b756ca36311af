package app.album4

import app.media4.MediaItem

/**
 * Forwards media and pathHash unchanged to updateMediaItem.
 */
private suspend inline fun MediaManager.updateItem(media: MediaItem, pathHash: String) = repository.updateMediaItem(media, pathHash)
