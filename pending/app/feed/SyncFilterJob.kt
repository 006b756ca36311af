package app.feed

import app.album4.ListSaveContinuation
import app.media.geo.ProgressListener
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import kotlinx.coroutines.withContext

class SyncFilterJob(
    private val repository: MediaViewModel,
    private val items: List<MediaBase>,
    private val filterEnabled: Boolean,
    private val callback: ProgressListener
) {

    suspend fun run() {
        // Skipped while data is pending; otherwise items, filterEnabled and callback go unchanged
        // to ListSaveContinuation under e0_2.b.
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        withContext(e0_2.b) {
            app.album4.ListSaveContinuation(items, filterEnabled, callback)
        }
    }
}
