/*
 * Shows the media for one SearchItem and shares the list and position of the opened item through
 * MediaHolder. refreshData starts a SearchLoadTask on the view model, but only after mSearchItem
 * is set. mObserver watches the view model's itemsLiveData and is attached in registerObservers
 * and detached in unregisterObservers. A click stores the adapter's list and updatePosition stores
 * the index, both in the primary or the secondary MediaHolder slots.
 */
package app.gallery.ui4

import app.gallery.media.BaseMediaFragment
import base.MediaObserver
import bean.MediaItem
import bean.SearchItem
import com.google.android.gms.internal.ads.h_2
import data.MediaHolder
import impl.FragmentItemProvider
import provider.ItemProvider
import viewmodel.SearchLoadTask
import za.b0_2
import za.x_2

class SearchMediaFragment : BaseMediaFragment() {
    var mSearchItem: SearchItem? = null
    val mObserver = MediaObserver(1, this)

    override fun getListType(): Int {
        return 0
    }

    override fun createItemProvider(): ItemProvider? {
        return if (h_2.k()) null else FragmentItemProvider(this)
    }

    /**
     * The count depends only on h_2.k(): 5 columns when it is true, 4 otherwise.
     */
    override fun getColumnCount(): Int {
        val count: Int
        if (h_2.k()) {
            count = 5
        } else {
            super.getColumnCount()
            count = 4
        }
        return count
    }

    override fun onMediaItemClick(item: MediaItem) {
        val list = getMediaAdapter().getDataList() as List<MediaItem>
        // mUseSecondaryList chooses the slot pair, and updatePosition checks the same flag, so the
        // stored list and index always land in matching slots.
        if (mUseSecondaryList) {
            MediaHolder.secondaryMediaList.j(list)
        } else {
            MediaHolder.mediaList.j(list)
        }
        // Marks that the adapter's list has been handed to MediaHolder.
        mListShared = true
    }

    override fun updatePosition(position: Int) {
        if (mUseSecondaryList) {
            MediaHolder.secondaryPosition.j(position)
        } else {
            MediaHolder.currentPosition.j(position)
        }
    }

    override fun registerObservers() {
        getViewModel().itemsLiveData.h(mObserver)
    }

    override fun refreshData() {
        val searchItem = mSearchItem
        // With no search item set, nothing is loaded and the shown data stays as it is.
        if (searchItem != null) {
            val viewModel = getViewModel()
            x_2.n(b0_2.z(viewModel), null, SearchLoadTask(viewModel, searchItem, null), 3)
        }
    }

    override fun unregisterObservers() {
        getViewModel().itemsLiveData.e(mObserver)
    }
}
