package app.album4

import app.media4.TimeLocationItem
import app.net.CacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Albums are built from the repository's image and video lists, grouped by name.
 */
suspend fun MediaManager.fetchAllAlbums(): List<TimeLocationItem> {
    return CacheHelper(repository.imageList, repository.videoList).groupByName()
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class FetchAllAlbums(private val manager: MediaManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> List<TimeLocationItem> {
    override suspend fun invoke(scope: CoroutineScope): List<TimeLocationItem> = manager.fetchAllAlbums()
}
