package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLiveData(viewModel: ObveVelViewModel, index: Int) {
    val instance = MediaManager.getInstance(viewModel.application)
    instance.takeIf { !it.isBusy() }?.let {
        // No filter is applied. The caller must be on the main thread to set value.
        viewModel.pageItemsLiveData.value = withContext(Dispatchers.IO) {
            loadPageItems(it, index, null)
        }
    }
}
