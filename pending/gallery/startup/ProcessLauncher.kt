package gallery.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchProcess(viewModel: StartupViewModel) {
    // Runs on IO so the busy wait does not hold the caller's thread.
    withContext(Dispatchers.IO) {
        waitForProcess(viewModel)
    }
}
