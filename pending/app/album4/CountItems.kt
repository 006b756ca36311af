package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem

/**
 * Returns the pair from repository.restoreTrashed exactly as given back.
 */
suspend fun MediaManager.countItems(
    mediaList: List<MediaItem>,
    listener: ProgressListener,
): Pair<List<AlbumItem>, List<AlbumItem>> {
    return repository.restoreTrashed(mediaList, listener)
}
