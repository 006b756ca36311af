package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MediaManager.loadPageItems(
    flags: Int,
    progressListener: ProgressListener?,
): Any? {
    // Flags and listener go unchanged to repository.getSortedIndex.
    return repository.getSortedIndex(flags, progressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class LoadPageItems(private val manager: MediaManager, private val flags: Int, private val progressListener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.loadPageItems(flags, progressListener)
}
