/*
 * Loads one album's items on the IO dispatcher and publishes them to the view model's progress
 * holder as a MediaData. When grouping is requested, it publishes a second MediaData built from
 * the same items, split by ListSplitter using minSize and maxSize. Each result goes through
 * countMediaTypes before it is set, so observers may see two values in a row.
 */
package app.feed

import android.app.Application
import app.album4.ItemActionLoader
import app.album4.MediaManager
import app.media4.AlbumItem
import app.media4.MediaItem
import mediamodel.MediaData
import ads.client.ListSplitter
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaGroupContinuation(
    private val viewModel: MediaViewModel,
    private val source: AlbumItem,
    private val showGroups: Boolean,
    private val minSize: Int,
    private val maxSize: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, source: AlbumItem, showGroups: Boolean, minSize: Int, maxSize: Int, completion: Continuation<*>?) : this(viewModel, source, showGroups, minSize, maxSize)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaManager = MediaManager.getInstance(viewModel.getApplication<Application>())
        if (mediaManager.isDataPending) return

        val fetchedItems = withContext(
            Dispatchers.IO,
            ItemActionLoader(mediaManager, source, null)
        )

        // The cast expects the loader to return a List<MediaItem>; groupedList is a copy, and the
        // raw result is what goes in as the second MediaData argument.
        val groupedList = ArrayList<MediaItem>(fetchedItems as List<MediaItem>)
        val dataResult = MediaData(groupedList, fetchedItems, 3)
        viewModel.countMediaTypes(groupedList, dataResult)

        val progressUpdate = viewModel.progress
        progressUpdate.value = dataResult

        // Skipped when showGroups is false or the album is empty, leaving the ungrouped value as
        // the last one set.
        if (showGroups && groupedList.isNotEmpty()) {
            val splitAlbums = ListSplitter.split(minSize, maxSize, groupedList)
            val detailGroupResult = MediaData(splitAlbums, fetchedItems, 3)
            viewModel.countMediaTypes(splitAlbums, detailGroupResult)
            progressUpdate.value = detailGroupResult
        }
    }
}
