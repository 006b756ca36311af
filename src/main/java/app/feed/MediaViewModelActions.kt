package app.feed

import app.album4.MediaManager
import app.album4.SyncItems
import app.album4.awaitMediaManager
import app.delegate.ViewActionDelegate
import app.io.FileNameUtils
import app.media.geo.ProgressListener
import app.media4.AlbumItem
import app.media4.MediaItem
import config.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/*
 * The media actions BaseControlMediaFragment runs in the view model's scope (opening an item,
 * copying into an album, and the follow-ups of the system's trash and delete requests) and the
 * move into the private album, which MediaViewModel.encryptMediaItems launches.
 */

/** Records the opening of an item (its click count). */
suspend fun MediaViewModel.openItem(item: MediaItem) {
    val manager = awaitMediaManager(getApplication())
    manager.refreshAlbumIfNeeded(item)
}

/**
 * Result code 16 of the album picker: copies of the items go into the picked album's own folder
 * (its albumPath, not a folder of its name under the root) and join the in-memory lists
 * (repository.moveToAlbum, the copy by album); the originals stay where they are.
 */
suspend fun MediaViewModel.copyItemsToAlbum(album: AlbumItem, items: List<MediaItem>) {
    val manager = awaitMediaManager(getApplication())
    if (manager.isDataPending) return
    withContext(Dispatchers.IO) { manager.repository.moveToAlbum(album, ArrayList(items), progressTracker) }
}

/** Result code 5: the system has moved the items to its trash; their rows are marked recycled. */
suspend fun MediaViewModel.updateMediaItems(items: List<MediaItem>) {
    val manager = awaitMediaManager(getApplication())
    if (manager.isDataPending) return
    manager.insertMediaItems(ArrayList(items))
}

/** Result code 4: the system has deleted the items for good; their rows and list entries go. */
suspend fun MediaViewModel.saveItems(items: List<MediaItem>) {
    val manager = awaitMediaManager(getApplication())
    if (manager.isDataPending) return
    withContext(Dispatchers.IO, SyncItems(manager, ArrayList(items), progressTracker))
}

/**
 * Moves the items' files into the private folder (FeatureFlags.privateDir; a taken name becomes
 * name(1).ext, name(2).ext...), removes them from the media store, sets their private flag and
 * private path in the database and drops them from the in-memory lists. Returns the moved items.
 */
fun MediaManager.moveToPrivate(items: List<MediaItem>, progress: ProgressListener?): ArrayList<MediaItem> {
    val moved = ArrayList<MediaItem>()
    val dir = FeatureFlags.privateDir ?: return moved
    val resolver = repository.contentResolver
    progress?.onProgress(items.size)
    try {
        for ((index, item) in items.withIndex()) {
            val name = item.displayName ?: FileNameUtils.getFileName(item.filePath)
            val target = FileNameUtils.freeFile(dir, name)
            val input = resolver.openInputStream(item.uri) ?: continue
            input.use { src -> target.outputStream().use { src.copyTo(it) } }
            resolver.delete(item.uri, null, null)
            item.hasLocalFile = true
            item.localPath = target.path
            moved.add(item)
            progress?.onError(index)
        }
    } finally {
        progress?.onComplete()
    }
    return moved
}

/**
 * The move into the private album, as a coroutine body for launch: the moved items are marked
 * private and leave the lists, then callback.onMoved(items, moved) reports the result.
 */
class MoveToPrivateJob(private val vm: MediaViewModel, private val items: List<MediaItem>, private val progress: ProgressListener?, private val callback: ViewActionDelegate, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = awaitMediaManager(vm.getApplication())
        if (manager.isDataPending) return
        val selected = ArrayList(items)
        val moved = withContext(Dispatchers.IO) {
            val moved = manager.moveToPrivate(selected, progress)
            if (moved.isNotEmpty()) {
                manager.repository.markFavorites(moved)
                manager.repository.removeSorted(moved)
            }
            moved
        }
        callback.onMoved(selected, moved)
    }
}
