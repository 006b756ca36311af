package app.feed

import app.album4.MediaPageLoader
import app.media4.MediaBase
import mediamodel.MediaData
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import ads.client.ListSplitter
import kotlinx.coroutines.withContext

class PageMergeJob(
    private val repository: MediaViewModel,
    private val groupStart: Int,
    private val groupEnd: Int,
    private val pageSize: Int
) {

    /**
     * Same flow as BatchAddJob without a divider; the result goes to getSelectedItems instead of
     * getAlbums.
     */
    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return

        val resultItems = ArrayList<MediaBase>()
        val data = withContext(e0_2.b) {
            app.album4.MediaPageLoader(pageSize, 4)
        }
        resultItems.addAll(data)
        val feed = MediaData(resultItems)
        repository.countMediaTypes(resultItems,feed)

        // An empty page skips ListSplitter.split, so feed is published without setResult.
        if (resultItems.size > 0) {
            feed.setResult(ListSplitter.split(groupStart, groupEnd, resultItems))
        }
        repository.getSelectedItems().setValue(feed)
    }
}
