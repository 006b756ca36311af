package app.album4

import app.db.adapter.MediaDao2
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The private album's items (rows with the private flag), newest first. type as in the other
 * list queries: 2 images only, 4 videos only, anything else both.
 */
suspend fun MediaManager.loadPrivateMedia(type: Int): ArrayList<MediaItem> {
    val dao = repository.database as MediaDao2
    val items = ArrayList<MediaItem>()
    if (type != 4) items.addAll(dao.privateImages as List<MediaItem>)
    if (type != 2) items.addAll(dao.privateVideos as List<MediaItem>)
    items.sortWith(MediaItem.DATE_SORTER.comparator())
    return items
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class LoadPrivateMediaCoroutine(private val manager: MediaManager, private val type: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadPrivateMedia(type)
}
