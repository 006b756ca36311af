package app.album4

import app.media4.TimeLocationItem
import app.net.CacheHelper

/**
 * Albums are built from the repository's image and video lists, grouped by name.
 */
suspend fun MediaManager.fetchAllAlbums(): List<TimeLocationItem> {
    return CacheHelper(repository.imageList, repository.videoList).groupByName()
}
