package app.album4

import app.media4.AlbumItem

/**
 * Loads data for an item from the repository
 */
suspend fun loadItemAction(host: MediaManager, item: AlbumItem): Any {
    // Returns whatever the repository gives for this album, with nothing added here.
    return host.repository.getAlbumMedia(item)
}
