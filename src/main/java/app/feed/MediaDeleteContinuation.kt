/*
 * Asks MediaManager to refresh the album of a single item, using the application taken from the
 * given RenameViewModel. It runs on the caller's dispatcher and makes no pending-data check before
 * the refresh.
 */
package app.feed

import android.app.Application
import app.album4.MediaManager
import app.media4.MediaItem
import app.feed.RenameViewModel as MediaReadAccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaDeleteContinuation(
    private val source: MediaReadAccess,
    private val item: MediaItem
) : suspend (CoroutineScope) -> Unit {
    constructor(source: MediaReadAccess, item: MediaItem, completion: Continuation<*>?) : this(source, item)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManagerInstance = MediaManager.getInstance(source.getApplication<Application>())

        mediaManagerInstance.refreshAlbumIfNeeded(item)
    }
}
