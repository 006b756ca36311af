/*
 * Loads one page of items by index on the IO dispatcher, like the unfiltered loader but passing
 * viewModel.filter, then publishes the page to pageItemsLiveData.
 */
package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album4.loadPageItems
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun loadLiveDataWithArg(viewModel: ObveVelViewModel, index: Int) {
    val instance = MediaManager.getInstance(viewModel.application)
    // While data is pending, no load runs and pageItemsLiveData is left unchanged.
    instance.takeIf { !it.isDataPending() }?.let {
        viewModel.pageItemsLiveData.value = withContext(Dispatchers.IO) {
            it.loadPageItems(index, viewModel.filter)
        }
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class LiveDataLoaderWithArg(private val viewModel: ObveVelViewModel, private val index: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadLiveDataWithArg(viewModel, index)
}
