/*
 * Loads media with MediaPageLoader on the IO dispatcher and counts the media types into a
 * MediaData. When includeHeader is set it puts a SectionItem at the front. The feed is then set on
 * loadStateLiveData. Unlike BatchAddJob, it does no ListSplitter grouping.
 */
package app.feed

import app.album4.MediaPageLoader
import app.media4.MediaBase
import app.media4.SectionItem
import mediamodel.MediaData
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MergeItemsJob(
    private val repository: MediaViewModel,
    private val includeHeader: Boolean,
    private val showDivider: Boolean,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(repository: MediaViewModel, includeHeader: Boolean, showDivider: Boolean, pageSize: Int, completion: Continuation<*>?) : this(repository, includeHeader, showDivider, pageSize)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        val resultItems = ArrayList<MediaBase>()
        val pages = withContext(Dispatchers.IO) {
            // Nulls are filtered, so an empty load gives an empty list and the feed is still set.
            app.album4.MediaPageLoader(client, pageSize, 1).invoke(this)?.filterNotNull() ?: emptyList()
        }
        resultItems.addAll(pages)
        val feed = MediaData(resultItems)
        repository.countMediaTypes(resultItems,feed)

        // The header is added only when something was loaded, so an empty feed has no section.
        if (includeHeader && resultItems.isNotEmpty()) {
            val firstItem = resultItems[0]
            // The section shows the counts just computed. showDivider is passed through to the
            // section.
            val section = SectionItem(feed.imageCount, feed.videoCount, showDivider)
            // The section takes the date of the first loaded item.
            section.dateTaken = firstItem.dateTaken
            resultItems.add(0, section)
        }
        // setValue needs the main thread, so run must be resumed there; only the load itself moves
        // to IO.
        repository.loadStateLiveData.setValue(feed)
    }
}
