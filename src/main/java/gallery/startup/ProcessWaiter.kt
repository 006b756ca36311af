/*
 * Waits until the media manager has no data pending, then loads its settings on the IO dispatcher.
 */
package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album4.loadSettings

internal suspend fun waitForProcess(viewModel: StartupViewModel) {
    val manager = MediaManager.getInstance(viewModel.application)
    // Spin until the manager is no longer busy
    while (manager.isDataPending()) {
    }
    withContext(Dispatchers.IO) {
        manager.loadSettings()
    }
}

