package app.sync

import app.album4.MediaManager
import app.feed.application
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
        mediaManager.repository.syncWithTimer()
    }
}

/**
 * The reload after a media scan, as a coroutine body for launch; completion is unused.
 */
class AppInitializer(private val vm: SelectViewModel, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        vm.initializeApp()
    }
}
