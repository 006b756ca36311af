package app.album4

import android.text.TextUtils
import app.media4.TimeLocationItem
import app.net.CacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * For type 0 the albums come from the image and video lists, otherwise from the database.
 */
suspend fun MediaManager.resolveAlbum(album: TimeLocationItem): TimeLocationItem {
    val albums: List<TimeLocationItem> = if (album.type == 0) {
        CacheHelper(repository.imageList, repository.videoList).groupByName()
    } else {
        CacheHelper(repository.database).groupMedia()
    }
    // The last album with the same title wins.
    var match: TimeLocationItem? = null
    for (item in albums) {
        val title = item.title
        if (TextUtils.equals(album.title, title)) {
            match = item
        }
    }
    // When no album has this title, the passed album is emptied in place and returned.
    if (match == null) {
        album.count = 0
        album.videoCount = 0
        album.imageCount = 0
        album.mediaList.clear()
        album.fileSize = 0L
    }
    return match ?: album
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ResolveAlbum(private val manager: MediaManager, private val album: TimeLocationItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> TimeLocationItem {
    override suspend fun invoke(scope: CoroutineScope): TimeLocationItem = manager.resolveAlbum(album)
}
