package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem

suspend fun MediaManager.loadPageItems(
    flags: Int,
    progressListener: ProgressListener,
): MutableList<AlbumItem> {
    // Flags and listener go unchanged to repository.getSortedIndex.
    return repository.getSortedIndex(flags, progressListener)
}
