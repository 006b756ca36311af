/*
 * Loads one page of items by index on the IO dispatcher with no filter, and posts them to
 * pageItemsLiveData, unless manager data is pending.
 */
package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album4.loadPageItems
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun loadLiveData(viewModel: ObveVelViewModel, index: Int) {
    val instance = MediaManager.getInstance(viewModel.application)
    instance.takeIf { !it.isDataPending() }?.let {
        // The load runs on IO, but the assignment runs back on the caller's dispatcher, which must
        // be the main thread for LiveData.value.
        viewModel.pageItemsLiveData.value = withContext(Dispatchers.IO) {
            it.loadPageItems(index, null)
        }
    }
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class LiveDataLoader(private val viewModel: ObveVelViewModel, private val index: Int, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadLiveData(viewModel, index)
}
