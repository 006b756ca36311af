package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem

/**
 * The first album in the returned pair may be null.
 */
suspend fun MediaManager.importItems(
    title: String,
    media: List<MediaItem>,
    listener: ProgressListener,
): Pair<AlbumItem?, List<AlbumItem>> {
    return repository.moveAlbumItems(title, media, listener)
}
