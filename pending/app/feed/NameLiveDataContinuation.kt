package app.feed

import android.app.Application
import app.album4.LoadByStringCoroutine
import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameLiveDataContinuation(
    private val viewModel: MediaViewModel,
    private val name: String
) {
    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        // While data is pending, nothing is emitted and selectedItems keeps its previous value.
        if (mediaManager.isDataPending) return
        val responseBlock = viewModel.selectedItems

        val resolvedItems = withContext(
            Dispatchers.IO,
            LoadByStringCoroutine(mediaManager, name, null)
        )
        responseBlock.setValue(resolvedItems)
    }
}
