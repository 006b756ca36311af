package app.sync

import app.album4.ImportItems
import app.album4.MediaManager
import app.media4.AlbumItem
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports the given items on the IO dispatcher and hands both result lists to the media manager.
 *
 * @receiver View model for media selection.
 * @param extra The string passed to the import.
 * @param tempList The items passed to the import.
 */
suspend fun SelectViewModel.postResult(
    extra: String,
    tempList: List<Any>
) {
    val mediaManager = MediaManager.getInstance(application)
    if (mediaManager.isDataPending) return

    val result = withContext(Dispatchers.IO) {
        ImportItems(mediaManager, extra, tempList, progress)
    }
    // The import must return at least two lists, album items first. The cast checks only the List
    // type, not its elements.
    @Suppress("UNCHECKED_CAST")
    mediaManager.swapMediaItems(result[0] as List<AlbumItem>, result[1] as List<MediaItem>)}
