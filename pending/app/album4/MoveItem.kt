package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem

/**
 * Passes item, new title and listener on to repository.insertAlbumItem.
 */
suspend fun MediaManager.moveItem(
    item: AlbumItem,
    newTitle: String,
    progressListener: ProgressListener,
) {
    return repository.insertAlbumItem(item, newTitle, progressListener)
}
