/*
 * Clears the selection flag on every given item, then writes the items back through ReplaceItems
 * on the IO dispatcher.
 */
package app.feed

import android.app.Application
import app.album4.MediaManager
import app.album4.ReplaceItems
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaSelectionResetContinuation(
    private val viewModel: MediaViewModel,
    private val items: List<MediaItem>
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, items: List<MediaItem>, completion: Continuation<*>?) : this(viewModel, items)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The flags are changed in memory on the caller's dispatcher before the IO work starts, so
        // the items handed to ReplaceItems already carry isSelected = false.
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
