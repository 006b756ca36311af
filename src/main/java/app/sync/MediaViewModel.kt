package app.sync

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.album4.MediaManager
import app.media4.AlbumItem
import app.media4.FeedDivider
import app.media4.MediaBase
import app.media4.MediaItem
import app.media4.PlaceholderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pickers' media list (activity scope, shared by SelectFragment / SelectWithTimeFragment and
 * their list fragment MediaSelectFragment / SelectFragment2).
 * - listLiveData: the grid rows of the last load: a camera cell (PlaceholderItem) first when asked,
 *   then the sample rows, then the album's media of the media type (1 all, 2 images, 4 videos),
 *   newest first as the repository keeps them, and an add-more cell (FeedDivider) last while only
 *   part of the media may be read.
 * - mediaList: the picked media that the list shows as checked (SelectFragment2 observes it).
 * - permissionRequest: set by requestPermission (the value is allowPartial); the host screen asks
 *   the system for the media permissions again and then calls refresh.
 */
class MediaViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val listLiveData = MutableLiveData<List<MediaBase>>()

    @JvmField
    val mediaList = MutableLiveData<List<MediaItem>>()

    @JvmField
    val permissionRequest = MutableLiveData<Boolean>()

    private var lastLoad: (() -> Unit)? = null

    /**
     * Loads the rows of album (null or the combined "all" entry: every album) for mediaType.
     * spanCount and columnCount size the grid, which draws no header rows here; extra is kept for
     * the callers' signature.
     */
    fun load(
        album: AlbumItem?, mediaType: Int, spanCount: Int, columnCount: Int, containsCamera: Boolean,
        samples: List<*>?, extra: Boolean, showAddMore: Boolean
    ) {
        lastLoad = { load(album, mediaType, spanCount, columnCount, containsCamera, samples, extra, showAddMore) }
        viewModelScope.launch {
            val rows = withContext(Dispatchers.IO) {
                val helper = MediaManager.getInstance(getApplication()).repository.createQueryHelper()
                val media: List<MediaItem> = if (album == null || album.albumPath == null || album.albumPath == "null") {
                    when (mediaType) {
                        2 -> helper.imageItems
                        4 -> helper.videoItems
                        else -> helper.allItems
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (helper.filterByBucket(album.albumType, mediaType) as List<MediaItem>)
                }
                val result = ArrayList<MediaBase>(media.size + 2)
                if (containsCamera) {
                    result.add(PlaceholderItem())
                }
                samples?.forEach { if (it is MediaBase) result.add(it) }
                result.addAll(media)
                if (showAddMore) {
                    result.add(FeedDivider())
                }
                result
            }
            listLiveData.value = rows
        }
    }

    /** Runs the last load again (after the media or the permissions changed); force is unused. */
    fun refresh(force: Boolean) {
        lastLoad?.invoke()
    }

    fun requestPermission(allowPartial: Boolean) {
        permissionRequest.value = allowPartial
    }
}
