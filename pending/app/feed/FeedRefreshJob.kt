package app.feed

import app.album4.SyncItems
import app.media.geo.ProgressListener
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import kotlinx.coroutines.withContext

class FeedRefreshJob(
    private val repository: MediaViewModel,
    private val items: List<MediaBase>,
    private val listener: ProgressListener
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        // Does nothing while the client reports pending data; otherwise hands items and listener
        // to SyncItems under e0_2.b.
        withContext(e0_2.b) {
            app.album4.SyncItems(items, listener)
        }
    }
}
