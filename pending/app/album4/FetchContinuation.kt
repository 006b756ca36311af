package app.album4

import app.net.CacheHelper

/**
 * Builds a new CacheHelper over the database on every call.
 */
private suspend inline fun MediaManager.fetchGroups() = CacheHelper(repository.database).groupMedia()
