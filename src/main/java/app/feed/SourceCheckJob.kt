package app.feed

import app.album4.awaitMediaManager
import app.media4.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album4.deleteItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MediaViewModel.sourceCheckJob(
    source: AlbumItem
) {
    val manager = awaitMediaManager(application)
    // Pins or unpins the album (its TopAlbum row, repository.deleteAlbum); nothing changes while
    // data is pending, and no signal is returned.
    if (manager.isDataPending()) return
    withContext(Dispatchers.IO) {
        manager.deleteItem(source)
    }
}

/**
 * The album pin toggle (SelectAlbumControlBar's mark-top), as a coroutine body for launch.
 */
class SourceCheckJob(private val vm: MediaViewModel, private val source: AlbumItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.sourceCheckJob(source)
    }
}
