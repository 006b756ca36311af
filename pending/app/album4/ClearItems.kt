package app.album4

import app.media4.MediaItem

/**
 * The whole list goes to repository.commitMediaUpdates in one call.
 */
suspend fun MediaManager.clearItems(toDelete: List<MediaItem>) {
    return repository.commitMediaUpdates(toDelete)
}
