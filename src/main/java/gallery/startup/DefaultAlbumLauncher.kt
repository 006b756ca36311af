package gallery.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun launchDefaultAlbum(viewModel: StartupViewModel) {
    // Insertion touches the database and preferences, so it runs on IO.
    withContext(Dispatchers.IO) {
        insertDefaultAlbum(viewModel)
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class DefaultAlbumLauncher(private val viewModel: StartupViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchDefaultAlbum(viewModel)
}
