package app.album4

import app.library.MultiHandler

/**
 * Builds a new MultiHandler per call. The argument is always 1.
 */
private suspend inline fun MediaManager.buildSections() = MultiHandler(repository.database).buildMediaSections(1)
