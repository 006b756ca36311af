/*
 * Resolves a list of media items through InsertItems on the IO dispatcher, passing the progress
 * tracker along, and hands the result to a ViewActionDelegate callback. If MediaManager reports
 * pending data, the whole call is skipped and the callback never runs.
 */
package app.feed

import android.app.Application
import app.album4.InsertItems
import app.album4.MediaManager
import app.delegate.ViewActionDelegate
import app.delegate.ViewActionDelegate as MediaListener
import app.media4.MediaItem
import app.sync.ProgressTracker as SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlbumLoadContinuation(
    private val viewModel: MediaViewModel,
    private val albums: List<MediaItem>,
    private val repository: SyncRepository,
    private val callback: MediaListener
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, albums: List<MediaItem>, repository: SyncRepository, callback: MediaListener, completion: Continuation<*>?) : this(viewModel, albums, repository, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        if (mediaManager.isDataPending) return

        val resolvedItems = withContext(
            Dispatchers.IO,
            InsertItems(
                mediaManager,
                albums,
                repository,
                null
            )
        )
        (callback as ViewActionDelegate).onMediaLoaded(resolvedItems)
    }
}
