package app.sync

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the media manager task on the IO dispatcher, unless its data is still pending.
 */
suspend fun SelectViewModel.initializeApp() {
    val mediaManager = MediaManager.getInstance(application)
    if (mediaManager.isDataPending) return

    withContext(Dispatchers.IO) {
        // Runs on IO only after the pending check; its result is not used.
        MediaSelectFragment(mediaManager)
    }
}
