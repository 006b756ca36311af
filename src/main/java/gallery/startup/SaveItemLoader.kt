package gallery.startup

import app.album4.LiveDataHolder
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hands the clean-up list that is on screen (the items countItems loaded for the category
 * cleanItemType) to the detail pager: the list, sorted by date, and the opened item's position in
 * it, like the other grids' detail hand-over.
 */
internal fun saveItem(viewModel: ObveVelViewModel, cleanItemType: Int, item: MediaItem) {
    @Suppress("UNCHECKED_CAST")
    val items = ArrayList((viewModel.mediaDataLiveData.value?.result ?: emptyList<Any>()) as List<MediaItem>)
    items.sortWith(MediaItem.DATE_SORTER.comparator())
    val position = items.indexOf(item)
    if (position >= 0) {
        LiveDataHolder.mediaListLiveData.value = position
    }
    LiveDataHolder.selectionLiveData.value = items
}

/**
 * The job as a class, so callers can hand it to launch; completion is unused.
 */
class SaveItemLoader(private val viewModel: ObveVelViewModel, private val cleanItemType: Int, private val item: MediaItem, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveItem(viewModel, cleanItemType, item)
}
