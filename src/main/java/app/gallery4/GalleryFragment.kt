/*
 * Shows a gallery grid inside an album container and publishes its state through LiveDataHolder's
 * shared live data. inSelectMode decides where the item list and the detail index go. In select
 * mode they go to the result and error streams, and otherwise to the selection and media list
 * streams. The preview observer is attached between setupViews and loadData. refreshData starts a
 * track load in the view model's scope only when selectedItem is set.
 */
package app.gallery4

import androidx.lifecycle.viewModelScope
import app.album3.AlbumChangeListener
import app.album3.AlbumChildFragment
import app.album4.LiveDataHolder
import app.dismiss.ScaleListener
import app.feed.LoadTrackCoroutine
import app.gallery.media.SelectionListener
import kotlinx.coroutines.launch
import app.media4.MediaItem
import app.media4.TimeLocationItem
import com.google.android.gms.internal.ads.h_2

class GalleryFragment : AlbumChildFragment() {
    @JvmField
    var selectedItem: TimeLocationItem? = null
    @JvmField
    val changeListener2: AlbumChangeListener = AlbumChangeListener(3, this)

    override fun getLayoutType(): Int =
        DEFAULT_MODE

    override fun createScaleListener(): ScaleListener? {
        // When h_2.k() is true there is no scale listener; otherwise a SelectionListener bound to
        // this fragment is returned.
        return if (h_2.k()) null else SelectionListener(this)
    }

    override fun getDefaultSpan(): Int =
        if (h_2.k()) {
            5
        } else {
            // The parent's span is read but this screen always uses 4.
            super.getDefaultSpan()
            4
        }

    override fun saveSelectedItem(mediaItem: MediaItem?): Unit {
        val mediaItems = items
        if (inSelectMode) {
            LiveDataHolder.resultLiveData.value = mediaItems
        } else {
            LiveDataHolder.selectionLiveData.value = mediaItems
        }
        // Set after the list is posted, whichever live data received it.
        isInDetail = true
    }

    override fun postDetailPosition(index: Int) {
        if (inSelectMode) {
            LiveDataHolder.errorLiveData.value = index
        } else {
            LiveDataHolder.mediaListLiveData.value = index
        }
    }

    // The base calls setupViews() from onViewCreated and loadData() from onDestroyView, so the
    // observer is added in the first and removed in the second (as TimeDetailListFragment does).
    override fun setupViews(): Unit {
        viewModel4.previews.observeForever(changeListener2)
    }

    override fun refreshData(): Unit {
        // With no selected item nothing is launched.
        selectedItem?.let {
            val viewModel = viewModel4
            viewModel.viewModelScope.launch(block = LoadTrackCoroutine(viewModel, it, null))
        }
    }

    override fun loadData() {
        viewModel4.previews.removeObserver(changeListener2)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
