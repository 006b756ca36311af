/*
 * Looks up items by a name string through LoadByStringCoroutine on the IO dispatcher and sets the
 * result on the view model's refreshState holder.
 */
package app.feed

import android.app.Application
import app.album4.LoadByStringCoroutine
import app.album4.MediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NameLiveDataContinuation(
    private val viewModel: MediaViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, name: String, completion: Continuation<*>?) : this(viewModel, name)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        // While data is pending, nothing is emitted and refreshState keeps its previous value.
        if (mediaManager.isDataPending) return
        val responseBlock = viewModel.refreshState

        // refreshState is read before the load begins, and its new value is set only after
        // withContext returns to the caller's context.
        val resolvedItems = withContext(
            Dispatchers.IO,
            LoadByStringCoroutine(mediaManager, name, null)
        )
        responseBlock.setValue(resolvedItems)
    }
}
