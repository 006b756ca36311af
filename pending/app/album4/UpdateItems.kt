package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem

/**
 * The result is whatever repository.replaceAlbumItems returns for this album.
 */
suspend fun MediaManager.updateItems(
    item: AlbumItem,
    toAdd: List<MediaItem>,
    progressListener: ProgressListener,
): Boolean {
    return repository.replaceAlbumItems(item, toAdd, progressListener)
}
