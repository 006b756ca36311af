package app.feed

import android.app.Application
import app.album4.MediaManager
import app.media4.MediaItem

class MediaDeleteContinuation(
    private val source: MediaReadAccess,
    private val item: MediaItem
) {
    suspend fun run() {
        val mediaManagerInstance = MediaManager.getInstance(source.getApplication<Application>())

        // This runs without any pending-data check, even while the manager is busy.
        mediaManagerInstance.refreshAlbumIfNeeded(item)
    }
}
