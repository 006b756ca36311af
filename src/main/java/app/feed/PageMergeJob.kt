/*
 * Loads media with MediaPageLoader on the IO dispatcher and counts the media types. A non-empty
 * list is split between groupStart and groupEnd, and the feed is set on the selected-items
 * LiveData. Nothing happens while the client has pending data.
 */
package app.feed

import app.album4.MediaPageLoader
import app.media4.MediaBase
import mediamodel.MediaData
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import ads.client.ListSplitter
import kotlinx.coroutines.withContext

class PageMergeJob(
    private val repository: MediaViewModel,
    private val groupStart: Int,
    private val groupEnd: Int,
    private val pageSize: Int
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return

        val resultItems = ArrayList<MediaBase>()
        val data = withContext(Dispatchers.IO) {
            app.album4.MediaPageLoader(client, pageSize, 4).invoke(this)?.filterNotNull() ?: emptyList()
        }
        resultItems.addAll(data)
        val feed = MediaData(resultItems)
        repository.countMediaTypes(resultItems,feed)

        // An empty list leaves the result unset, but the feed is still published below.
        if (resultItems.size > 0) {
            feed.setResult(ListSplitter.split(groupStart, groupEnd, resultItems))
        }
        // setValue requires the main thread, unlike the postValue in BatchAddJob.
        repository.getSelectedItems().setValue(feed)
    }
}
