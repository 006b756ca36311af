package app.album4

import app.media4.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads data for an item from the repository
 */
suspend fun loadItemAction(host: MediaManager, item: AlbumItem): Any? {
    // Returns whatever the repository gives for this album, with nothing added here.
    return host.repository.getAlbumMedia(item)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class ItemActionLoader(private val manager: MediaManager, private val item: AlbumItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loadItemAction(manager, item)
}
