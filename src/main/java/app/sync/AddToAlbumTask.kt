package app.sync

import app.album4.ImportItems
import app.album4.awaitMediaManager
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The album picker's add: puts the picked items into the album named albumName, reporting its
 * progress as ProgressData on the view model's copyState (ProgressTracker: finished = begin,
 * started = done). move = true (the picker's result code 8, after write access to the originals
 * was granted) moves them there (repository.updateAlbumItems); move = false copies them and the
 * originals stay (ImportItems, as MediaViewModel.copyItemsToAlbum does). Completion is unused.
 */
class AddToAlbumTask(
    private val vm: SelectViewModel,
    private val albumName: String,
    private val items: List<MediaItem>,
    completion: Continuation<*>? = null,
    private val move: Boolean = true,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = awaitMediaManager(vm.getApplication())
        if (manager.isDataPending) return
        val tracker = ProgressTracker(vm.copyState)
        if (move) {
            withContext(Dispatchers.IO) { manager.repository.updateAlbumItems(albumName, ArrayList(items), tracker) }
        } else {
            val result = withContext(Dispatchers.IO, ImportItems(manager, albumName, ArrayList(items), tracker)) as List<*>
            manager.swapMediaItems(emptyList<MediaItem>(), result[1] as List<*>)
        }
    }
}
