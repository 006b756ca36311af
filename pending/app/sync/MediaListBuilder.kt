/*
 * Builds paged media data for one album and posts it to the live data, returning early while the
 * media manager's data is pending. The album's items are fetched on the IO dispatcher and
 * filtered. A copy then gets extra items, a placeholder and a divider before it is split into
 * pages. The unsplit filtered list travels alongside as the second part of the result.
 */
package app.sync

import android.text.TextUtils
import app.album4.FilterItemsByAlbumCoroutine
import app.album4.MediaManager
import app.media4.AlbumItem
import app.media4.FeedDivider
import app.media4.MediaItem
import app.media4.PlaceholderItem
import app.media4.VideoItem
import ads.client.ListSplitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediamodel.MediaData

suspend fun SelectViewModel.buildMediaList(
    file: AlbumItem,
    mediaType: Int,
    additionalItems: List<MediaItem>,
    showVideos: Boolean,
    allowSelection: Boolean,
    isScrolling: Int,
    pageSize: Int,
    mkv: Boolean
) {
    val mediaManager = MediaManager.getInstance(application)
    if (mediaManager.isDataPending) return

    val filteredItems = withContext(Dispatchers.IO) {
        FilterItemsByAlbumCoroutine(mediaManager, file, mediaType)
    }
    val filteredMediaItems = ArrayList<MediaItem>()

    // Keep videos longer than one second; skip GIFs when requested
    filteredItems.forEach {
        // The comparison is strict, so a video whose duration is exactly 1000 is dropped.
        if (
            if (it is VideoItem) it.duration > 1000
            else !mkv || !TextUtils.equals(it.mimeType, "image/gif")
        ) {
            filteredMediaItems.add(it)
        }
    }

    // A copy, so the inserts below leave filteredMediaItems unchanged for the second MediaData
    // argument.
    val sourceItems = filteredMediaItems.toMutableList()

    if (additionalItems.isNotEmpty()) {
        sourceItems.addAll(0, additionalItems)
    }
    if (showVideos) {
        // Added after additionalItems, so it lands ahead of them: additional [A, B] gives
        // [Placeholder, A, B, filtered…].
        sourceItems.add(0, PlaceholderItem())
    }
    if (allowSelection) {
        sourceItems.add(FeedDivider())
    }

    // This is reached only when nothing passed the filter and no flag added an item; the empty
    // list is posted without calling split.
    if (sourceItems.isEmpty()) {
        this@buildMediaList.mediaLiveData.value = MediaData(sourceItems, filteredMediaItems)
        return
    }

    val splitList: MutableList<MutableList<MediaItem>> =
        ListSplitter.split(isScrolling, pageSize, sourceItems)

    this@buildMediaList.mediaLiveData.value = MediaData(splitList, filteredMediaItems)
}
