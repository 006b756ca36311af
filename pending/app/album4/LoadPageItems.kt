package app.album4

import app.media.geo.ProgressListener
import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MediaManager.loadPageItems(
    flags: Int,
    progressListener: ProgressListener?,
): MutableList<AlbumItem> {
    // Flags and listener go unchanged to repository.getSortedIndex.
    return repository.getSortedIndex(flags, progressListener)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class LoadPageItems(private val manager: MediaManager, private val flags: Int, private val progressListener: ProgressListener?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> MutableList<AlbumItem> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<AlbumItem> = manager.loadPageItems(flags, progressListener)
}
