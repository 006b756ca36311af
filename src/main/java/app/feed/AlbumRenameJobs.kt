package app.feed

import app.album4.awaitMediaManager
import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Renames an album (RenameHandler without the write-access flag): its items move into a folder of
 * the new name beside the old one (repository.insertAlbumItem), with progress to the tracker.
 */
class RenameAlbumJob(private val vm: MediaViewModel, private val album: AlbumItem, private val name: String, private val progress: ProgressListener, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = awaitMediaManager(vm.getApplication())
        if (manager.isDataPending) return
        withContext(Dispatchers.IO) {
            manager.repository.insertAlbumItem(album, name, progress)
        }
    }
}

/**
 * Renames an album once write access to its items is granted (AlbumListFragment, result code 6):
 * the items move into the album of the new name (repository.updateAlbumItems), with progress.
 */
class RenameAlbumsTask(private val vm: MediaViewModel, private val name: String, private val items: List<MediaItem>, private val progress: ProgressListener, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = awaitMediaManager(vm.getApplication())
        if (manager.isDataPending) return
        val selected = ArrayList(items)
        withContext(Dispatchers.IO) {
            manager.repository.updateAlbumItems(name, selected, progress)
        }
    }
}
