package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem

/**
 * Hands the list and listener unchanged to repository.syncMediaItems.
 */
suspend fun MediaManager.replaceItems(toAdd: List<MediaItem>, progressListener: ProgressListener) {
    return repository.syncMediaItems(toAdd, progressListener)
}
