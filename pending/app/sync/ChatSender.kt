package app.sync

import app.album4.MediaManager
import app.album4.ProcessStringItemsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Processes the given string and items with the media manager on the IO dispatcher,
 * unless its data is still pending.
 *
 * @receiver View model for media selection.
 * @param data The string handed to the media manager.
 * @param excluded The items handed to the media manager.
 */
suspend fun SelectViewModel.sendChat(data: String, excluded: List<String>) {
    val mediaManager = MediaManager.getInstance(application)
    // Returns quietly while data is pending. The processing result is never used.
    if (mediaManager.isDataPending) return
    withContext(Dispatchers.IO) {
        ProcessStringItemsCoroutine(mediaManager, data, excluded, progress)
    }
}
