package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchScan(viewModel: StartupViewModel) {
    val instance = MediaManager.getInstance(viewModel.application)
    // A busy manager skips the scan entirely, and nothing retries it here.
    instance.takeIf { !it.isBusy() }?.let { manager ->
        withContext(Dispatchers.IO) {
            scanMediaFiles(manager)
        }
    }
}
