package app.feed

import android.app.Application
import app.album4.MediaManager
import app.album4.ReplaceItems
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaSelectionResetContinuation(
    private val viewModel: MediaViewModel,
    private val items: List<MediaItem>
) {
    suspend fun run() {
        // Selection is cleared first, so ReplaceItems receives every item already deselected. This
        // runs even while data is pending.
        for (item in items) {
            item.isSelected = false
        }

        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())

        withContext(
            Dispatchers.IO,
            ReplaceItems(mediaManager, items, null)
        )
    }
}
