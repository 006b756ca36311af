package app.album4

import app.media4.MediaItem

/**
 * Makes one incrementClickTimes call per invocation.
 */
private suspend inline fun MediaManager.recordClick(media: MediaItem) = repository.incrementClickTimes(media)
