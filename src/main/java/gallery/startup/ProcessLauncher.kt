package gallery.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun launchProcess(viewModel: StartupViewModel) {
    // Runs on IO so the busy wait does not hold the caller's thread.
    withContext(Dispatchers.IO) {
        waitForProcess(viewModel)
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class ProcessLauncher(private val viewModel: StartupViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchProcess(viewModel)
}
