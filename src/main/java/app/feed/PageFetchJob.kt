/*
 * Queries the client for the page at pageIndex, ordered by the SortManager, and wraps it in an
 * AlbumData. It counts the media in it and sets the result on moreAlbumsLiveData. It skips all of
 * this while data is pending.
 */
package app.feed

import app.albums2.AlbumData
import app.media.sort.SortManager
import com.google.android.gms.internal.ads.h_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PageFetchJob(
    private val repository: MediaViewModel,
    private val pageIndex: Int,
    private val pageSource: SortManager
) : suspend (CoroutineScope) -> Unit {
    constructor(repository: MediaViewModel, pageIndex: Int, pageSource: SortManager, completion: Continuation<*>?) : this(repository, pageIndex, pageSource)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return

        // The query runs on the calling dispatcher, not on IO.
        val resultPages = client.queryMediaItems(pageIndex, 1, pageSource) as List<*>
        val feedData = AlbumData(resultPages)

        // Counting uses the static countMedia on MediaViewModel, not the instance countMediaTypes
        // used by the MediaData jobs.
        MediaViewModel.countMedia(resultPages,feedData)
        repository.moreAlbumsLiveData.setValue(feedData)
    }
}
