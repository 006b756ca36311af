package app.album4

import android.net.Uri

/**
 * Passes args through as the album; the lookup result returns unchanged.
 */
suspend fun MediaManager.loadUri(data: Uri, args: String): Any? {
    val item = repository.findMediaPosition(uri = data, album = args)
    return item
}
