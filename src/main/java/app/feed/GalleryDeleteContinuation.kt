/*
 * Runs DeleteItems on the IO dispatcher for the given albums with the progress tracker, and
 * returns once it finishes. Nothing is deleted while MediaManager reports pending data.
 */
package app.feed

import android.app.Application
import app.album4.DeleteItems
import app.album4.MediaManager
import app.sync.ProgressTracker as SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class GalleryDeleteContinuation(
    private val viewModel: MediaViewModel,
    private val albums: List<Any>,
    private val repository: SyncRepository
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, albums: List<Any>, repository: SyncRepository, completion: Continuation<*>?) : this(viewModel, albums, repository)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        if (mediaManager.isDataPending) return

        // The value returned by withContext is not used here.
        withContext(
            Dispatchers.IO,
            DeleteItems(mediaManager, albums, repository, null)
        )
    }
}
