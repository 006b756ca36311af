package app.album4

import app.media4.MediaItem

/**
 * The whole list goes to repository.markMediaTrashed in one call.
 */
suspend fun MediaManager.removeAll(toDelete: List<MediaItem>) {
    return repository.markMediaTrashed(toDelete)
}
