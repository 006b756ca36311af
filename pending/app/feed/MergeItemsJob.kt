package app.feed

import app.album4.MediaPageLoader
import app.media4.MediaBase
import app.media4.SectionItem
import mediamodel.MediaData
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import kotlinx.coroutines.withContext

class MergeItemsJob(
    private val repository: MediaViewModel,
    private val includeHeader: Boolean,
    private val showDivider: Boolean,
    private val pageSize: Int
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        val resultItems = ArrayList<MediaBase>()
        val pages = withContext(e0_2.b) {
            app.album4.MediaPageLoader(pageSize, 1)
        }
        resultItems.addAll(pages)
        val feed = MediaData(resultItems)
        // Counting happens before the header is inserted, so the SectionItem is never among the
        // items countMediaTypes sees.
        repository.countMediaTypes(resultItems,feed)

        // An empty page gets no header; the header takes its date from the first loaded item.
        if (includeHeader && resultItems.isNotEmpty()) {
            val firstItem = resultItems[0]
            val section = SectionItem(feed.imageCount, feed.videoCount, showDivider)
            section.dateTaken = firstItem.dateTaken
            resultItems.add(0, section)
        }
        repository.getMediaItems().setValue(feed)
    }
}
