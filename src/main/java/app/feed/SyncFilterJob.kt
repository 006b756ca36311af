/*
 * Saves the given items with ListSaveContinuation on the IO dispatcher. It passes the
 * filterEnabled flag and the ProgressListener through, and it returns early while the client
 * reports pending data.
 */
package app.feed

import app.album4.ListSaveContinuation
import app.media.geo.ProgressListener
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SyncFilterJob(
    private val repository: MediaViewModel,
    private val items: List<MediaBase>,
    private val filterEnabled: Boolean,
    private val callback: ProgressListener
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is ignored, so this constructor only matches the five-argument
     * shape.
     */
    constructor(repository: MediaViewModel, items: List<MediaBase>, filterEnabled: Boolean, callback: ProgressListener, completion: Continuation<*>?) : this(repository, items, filterEnabled, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        // When this returns early, the callback receives nothing, so any waiting progress UI is
        // left as it was.
        if(client.isDataPending) return
        withContext(Dispatchers.IO) {
            app.album4.ListSaveContinuation(client, items as List<MediaItem>, filterEnabled, callback).invoke(this)
        }
    }
}
