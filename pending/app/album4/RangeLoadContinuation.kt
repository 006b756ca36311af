package app.album4

/**
 * Passes limit before offset, in that order.
 */
private suspend inline fun MediaManager.loadRange(limit: Int, offset: Int) = repository.fetchAlbumPage(limit, offset)
