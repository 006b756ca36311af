package app.gallery.ui3

import androidx.lifecycle.MediatorLiveData
import app.child.PhotosFragment
import app.media4.MediaItem
import app.media4.VideoItem
import mediamodel.MediaData

/**
 * The Videos page of home: the photo timeline's load, restricted to the videos and shown as a
 * plain grid of video cells (each with its duration), without the date rows.
 */
class VideosFragment : PhotosFragment() {
    private var videosLiveData: MediatorLiveData<MediaData>? = null

    override fun getLoadStateLiveData(): MediatorLiveData<MediaData> {
        videosLiveData?.let { return it }
        val videos = MediatorLiveData<MediaData>()
        videos.addSource(super.getLoadStateLiveData()) { data ->
            videos.value = onlyVideos(data as MediaData)
        }
        videosLiveData = videos
        return videos
    }

    /** The viewer opened from this page pages through the videos (LoadSortedMedia's type 4). */
    override fun saveSelectedItem(mediaItem: MediaItem?) {
        viewModel4.updateItemStatus(mediaItem, 4, inSelectMode)
        isInDetail = true
    }

    private fun onlyVideos(data: MediaData): MediaData {
        val videos = ArrayList<Any>()
        for (item in data.result) {
            if (item is VideoItem) {
                videos.add(item)
            }
        }
        return MediaData(videos, data.mediaList, 0).also {
            it.imageCount = 0
            it.videoCount = videos.size
        }
    }
}
