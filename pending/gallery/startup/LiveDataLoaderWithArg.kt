package gallery.startup

import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLiveDataWithArg(viewModel: ObveVelViewModel, index: Int) {
    val instance = MediaManager.getInstance(viewModel.application)
    instance.takeIf { !it.isBusy() }?.let {
        viewModel.pageItemsLiveData.value = withContext(Dispatchers.IO) {
            // Same as loadLiveData but with viewModel.filter. A busy manager skips the update.
            loadPageItems(it, index, viewModel.filter)
        }
    }
}
