/*
 * Runs ListSaveContinuation on the IO dispatcher with the given items, the showGroups flag and an
 * optional progress tracker, and returns once it completes. It is skipped when MediaManager
 * reports pending data, and the value from withContext is not used.
 */
package app.feed

import android.app.Application
import app.album4.ListSaveContinuation
import app.album4.MediaManager
import app.media4.MediaItem
import app.sync.ProgressTracker as SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.feed.RenameViewModel as MediaReadAccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaFilterContinuation(
    private val source: MediaReadAccess,
    private val items: List<MediaItem>,
    private val showGroups: Boolean,
    private val repository: SyncRepository?
) : suspend (CoroutineScope) -> Unit {
    constructor(source: MediaReadAccess, items: List<MediaItem>, showGroups: Boolean, repository: SyncRepository?, completion: Continuation<*>?) : this(source, items, showGroups, repository)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(source.getApplication<Application>())
        if (mediaManager.isDataPending) return

        withContext(
            Dispatchers.IO,
            ListSaveContinuation(mediaManager, items, showGroups, repository, null)
        )
    }
}
