package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem

/**
 * Returns the pair from repository.loadMediaList exactly as given back.
 */
suspend fun MediaManager.insertItems(
    media: List<MediaItem>,
    listener: ProgressListener,
): Pair<List<AlbumItem>, List<AlbumItem>> {
    return repository.loadMediaList(media, listener)
}
