/*
 * Loads data for a Uri and a name through UriLoader on the IO dispatcher and sets the result on
 * the given view model's loadingData holder. There is no pending-data check, so the load runs
 * whatever state MediaManager is in.
 */
package app.feed

import android.app.Application
import android.net.Uri
import app.album4.MediaManager
import app.album4.UriLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.feed.LoadingViewModel as MediaLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UriLiveDataContinuation(
    private val dataSource: MediaLoader,
    private val uri: Uri,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    constructor(dataSource: MediaLoader, uri: Uri, name: String, completion: Continuation<*>?) : this(dataSource, uri, name)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val responseBlock = dataSource.loadingData
        val mediaManager = MediaManager.getInstance(dataSource.getApplication<Application>())
        val parsedLoadResult = withContext(
            Dispatchers.IO,
            UriLoader(mediaManager, uri, name, null)
        )
        // Whatever UriLoader returns replaces the holder's previous value.
        responseBlock.setValue(parsedLoadResult)
    }
}
