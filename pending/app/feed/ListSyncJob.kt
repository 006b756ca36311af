package app.feed

import app.album4.InsertItems
import app.media.access.MediaReadAccess
import app.media4.MediaBase
import app.delegate.ViewActionDelegate
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import kotlinx.coroutines.withContext

class ListSyncJob(
    private val repository: RenameViewModel,
    private val items: List<MediaBase>,
    private val callback: MediaReadAccess
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        // The result is delivered back in the caller's context after InsertItems returns; callback
        // must be a ViewActionDelegate, or the cast throws.
        val result = withContext(e0_2.b) {
            app.album4.InsertItems(items)
        }
        (callback as ViewActionDelegate).onMediaLoaded(result)
    }
}
