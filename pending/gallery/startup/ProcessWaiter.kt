package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun waitForProcess(viewModel: StartupViewModel) {
    val manager = MediaManager.getInstance(viewModel.application)
    // Spin until the manager is no longer busy
    while (manager.isBusy()) {
    }
    // Settings load only after the manager reports idle, off the caller's thread.
    withContext(Dispatchers.IO) {
        loadSettings(manager)
    }
}
