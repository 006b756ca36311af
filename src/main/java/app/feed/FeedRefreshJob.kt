/*
 * Syncs the given items with SyncItems on the IO dispatcher and reports to the ProgressListener.
 * The class is itself a suspend block over CoroutineScope, so invoke simply forwards to run.
 */
package app.feed

import app.album4.SyncItems
import app.media.geo.ProgressListener
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FeedRefreshJob(
    private val repository: MediaViewModel,
    private val items: List<MediaBase>,
    private val listener: ProgressListener
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and discarded, so the four-argument form behaves the
     * same as the primary constructor.
     */
    constructor(repository: MediaViewModel, items: List<MediaBase>, listener: ProgressListener, completion: Continuation<*>?) : this(repository, items, listener)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        // While data is pending the sync is skipped, not queued, so the caller must run the job
        // again later.
        if(client.isDataPending) return
        withContext(Dispatchers.IO) {
            app.album4.SyncItems(client, items as List<MediaItem>, listener).invoke(this)
        }
    }
}
