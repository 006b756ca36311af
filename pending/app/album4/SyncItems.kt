package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem

/**
 * Hands the list and listener unchanged to repository.deleteMediaItems.
 */
suspend fun MediaManager.syncItems(toAdd: List<MediaItem>, progressListener: ProgressListener) {
    return repository.deleteMediaItems(toAdd, progressListener)
}
