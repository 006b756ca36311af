/*
 * Resolves the contents of a search-result item through SearchResultResolver on the IO dispatcher
 * and sets the result on the view model's folders holder.
 */
package app.feed

import android.app.Application
import app.album4.MediaManager
import app.album4.SearchResultResolver
import app.media4.SearchResultItem as FolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FolderLiveDataContinuation(
    private val viewModel: MediaViewModel,
    private val folder: FolderItem
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, folder: FolderItem, completion: Continuation<*>?) : this(viewModel, folder)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val responseBlock = viewModel.folders
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())

        // No pending-data check is made here, so the resolver runs even while MediaManager reports
        // pending data.
        val fetchedItems = withContext(
            Dispatchers.IO,
            SearchResultResolver(mediaManager, folder, null)
        )
        // Whatever the resolver returns replaces the previous value of folders.
        responseBlock.setValue(fetchedItems)
    }
}
