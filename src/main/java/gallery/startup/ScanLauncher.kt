package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun launchScan(viewModel: StartupViewModel) {
    val instance = MediaManager.getInstance(viewModel.application)
    // A busy manager skips the scan entirely, and nothing retries it here.
    instance.takeIf { !it.isDataPending() }?.let { manager ->
        withContext(Dispatchers.IO) {
            manager.repository.syncWithTimer()
        }
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class ScanLauncher(private val viewModel: StartupViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchScan(viewModel)
}
