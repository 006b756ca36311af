package app.album4

import app.media4.AlbumItem

/**
 * Passes the item straight to repository.deleteAlbum and adds no other work.
 */
suspend fun MediaManager.deleteItem(item: AlbumItem) {
    return repository.deleteAlbum(item)
}
