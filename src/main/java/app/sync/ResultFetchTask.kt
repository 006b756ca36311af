/*
 * Queries one media item on the IO dispatcher with a key and an attempt string, then reports a
 * non-null result to the listener. Nothing runs while the manager has pending data.
 */
package app.sync

import app.album4.MediaManager
import app.album4.QueryItem
import app.callback.ResultListener
import kotlinx.coroutines.withContext
import app.media4.MediaItem
import app.startup.AppViewModel
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers

suspend fun resultFetchTask(host: AppViewModel, mediaItem: MediaItem, key: String, attempt: String, resultListener: ResultListener) {
    val manager: MediaManager = h_2.c(host.getApplication())
    if (manager.isDataPending()) {
        return
    }
    val result = withContext(Dispatchers.IO, QueryItem(manager, mediaItem, key, attempt, null))
    // A null query result is dropped without calling the listener.
    if (result != null) {
        resultListener.onResult(result)
    }
}
