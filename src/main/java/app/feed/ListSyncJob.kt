/*
 * Inserts the given items with InsertItems on the IO dispatcher, then hands the result to the
 * callback. Nothing runs while the client reports pending data.
 */
package app.feed

import app.album4.InsertItems
import app.media.access.MediaReadAccess
import app.media4.MediaBase
import app.delegate.ViewActionDelegate
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ListSyncJob(
    private val repository: RenameViewModel,
    private val items: List<MediaBase>,
    private val callback: MediaReadAccess
) : suspend (CoroutineScope) -> Unit {
    constructor(repository: RenameViewModel, items: List<MediaBase>, callback: MediaReadAccess, completion: Continuation<*>?) : this(repository, items, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        // An early return here also means onMediaLoaded is never called for this run.
        if(client.isDataPending) return
        val result = withContext(Dispatchers.IO) {
            // The insert result is carried out of withContext, so the callback runs back on the
            // caller's dispatcher.
            app.album4.InsertItems(client, items as List<MediaItem>, null).invoke(this)
        }
        (callback as ViewActionDelegate).onMediaLoaded(result)
    }
}
