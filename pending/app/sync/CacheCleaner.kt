package app.sync

import app.album4.MediaManager

/**
 * Clears the media manager's cache.
 */
internal suspend fun MediaViewModel.cleanCache() {
    val mediaManager = MediaManager.getInstance(application)
    // This runs even while the manager's data is pending.
    mediaManager.clearCache()
}
