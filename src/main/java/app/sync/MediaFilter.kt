package app.sync

import app.album4.MediaManager
import app.feed.application
import app.media4.AlbumItem
import app.media.sort.SortManager
import com.google.android.gms.internal.ads.ok
import config.FeatureFlags
import java.io.File

/**
 * Queries media items and, with scoped storage, keeps only those whose file passes the check.
 *
 * @receiver View model for media selection.
 * @param mHeight Height passed to the media query.
 * @param mWidth Width passed to the media query.
 * @param sortManager Sort manager passed to the media query.
 * @param sort Flag passed to the file check.
 */
suspend fun SelectViewModel.filterMedia(
    mHeight: Int,
    mWidth: Int,
    sortManager: SortManager,
    sort: Boolean
) {
    // Get the MediaManager instance for media operations
    val mediaManager = MediaManager.getInstance(application)
    if (mediaManager.isDataPending) return
    val filteredMediaItems = mediaManager.queryMediaItems(mHeight, mWidth, sortManager) as List<AlbumItem>

    // Without scoped storage every queried item is kept. With it, items with a null albumPath or
    // failing the file check are dropped.
    if (FeatureFlags.isScoped()) {
        val scopedMediaItems = java.util.ArrayList<AlbumItem>()
        for (item in filteredMediaItems) {
            val file = item.albumPath?.let { File(it) }
            if (file != null && ok.v(file, "", sort)) {
                scopedMediaItems.add(item)
            }
        }
        // Both branches post a new list, so liveData never holds the query's own list.
        liveData.value = scopedMediaItems
    } else {
        liveData.value = java.util.ArrayList<AlbumItem>(filteredMediaItems)
    }

}

/**
 * The album query and file check, as a coroutine body for launch; completion is unused.
 */
class MediaFilter(private val vm: SelectViewModel, private val mHeight: Int, private val mWidth: Int, private val sortManager: SortManager, private val sort: Boolean, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        vm.filterMedia(mHeight, mWidth, sortManager, sort)
    }
}
