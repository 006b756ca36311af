/*
 * Loads media through MediaPageLoader on the IO dispatcher and counts media types into a MediaData
 * through the view model. When includeHeader is set it puts a FeedDivider before the first
 * MediaItem. A non-empty list is split with ListSplitter between groupStart and groupEnd, and the
 * feed is posted to the albums LiveData. LaunchBatchJob supplies the manager and runs this job.
 */
package app.feed

import app.album4.MediaManager
import app.album4.MediaPageLoader
import app.media4.FeedDivider
import app.media4.MediaBase
import app.media4.MediaItem
import mediamodel.MediaData
import kotlinx.coroutines.Dispatchers
import ads.client.ListSplitter
import kotlinx.coroutines.withContext

class BatchAddJob(
    private val repository: MediaViewModel,
    private val includeHeader: Boolean,
    private val groupStart: Int,
    private val groupEnd: Int,
    private val manager: MediaManager,
    private val pageSize: Int
) {

    suspend fun run() {
        val resultItems = ArrayList<MediaBase>()
        val pages = withContext(Dispatchers.IO) {
            // A null result and null entries are dropped, so a failed or empty load still yields a
            // feed that gets posted.
            app.album4.MediaPageLoader(manager, pageSize, 2).invoke(this)?.filterNotNull() ?: emptyList()
        }
        resultItems.addAll(pages)
        val feed = MediaData(resultItems)
        // Counting runs before the divider is added, so the divider is never included in the
        // counts.
        repository.countMediaTypes(resultItems,feed)

        if (includeHeader && resultItems.isNotEmpty()) {
            // Divider goes in front of the first media item
            val firstIndex = resultItems.indexOfFirst { it is MediaItem }
            resultItems.add(firstIndex, FeedDivider())
        }
        if (resultItems.size > 0) {
            feed.setResult(ListSplitter.split(groupStart, groupEnd, resultItems))
        }

        // postValue is used because LaunchBatchJob calls run from an IO thread.
        repository.getAlbums().postValue(feed)
    }
}
