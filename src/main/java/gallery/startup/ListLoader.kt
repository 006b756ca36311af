package gallery.startup

import app.album4.MediaManager
import app.media4.MediaBase
import app.feed.updateMediaItems
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun loadList(viewModel: ObveVelViewModel, items: List<MediaBase>) {
    val instance = MediaManager.getInstance(viewModel.application)
    // While the manager is busy the update is dropped, not queued.
    instance.takeIf { !it.isDataPending() }?.let { manager ->
        manager.updateMediaItems(items, viewModel.filter)
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class ListLoader(private val viewModel: ObveVelViewModel, private val items: List<MediaBase>, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadList(viewModel, items)
}
