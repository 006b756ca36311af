package app.feed

import android.app.Application
import app.album4.InsertItems
import app.album4.MediaManager
import app.delegate.ViewActionDelegate
import app.listener.MediaListener
import app.media4.MediaItem
import app.sync.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumLoadContinuation(
    private val viewModel: MediaViewModel,
    private val albums: List<MediaItem>,
    private val repository: SyncRepository,
    private val callback: MediaListener
) {
    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        // While data is pending, this returns early and the listener never gets onMediaLoaded.
        if (mediaManager.isDataPending) return

        // Items resolve on IO. The callback must be a ViewActionDelegate, or the cast below throws
        // ClassCastException.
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
