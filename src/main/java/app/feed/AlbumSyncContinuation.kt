/*
 * Asks MediaManager to update the given media items with the progress tracker, unless MediaManager
 * reports pending data.
 */
package app.feed

import android.app.Application
import app.album4.MediaManager
import app.media4.MediaItem
import app.sync.ProgressTracker as SyncRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlbumSyncContinuation(
    private val viewModel: MediaViewModel,
    private val albums: List<MediaItem>,
    private val repository: SyncRepository
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, albums: List<MediaItem>, repository: SyncRepository, completion: Continuation<*>?) : this(viewModel, albums, repository)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        if (mediaManager.isDataPending) return

        // This call is not wrapped in withContext here, so it starts on the caller's dispatcher.
        mediaManager.updateMediaItems(albums, repository)
    }
}
