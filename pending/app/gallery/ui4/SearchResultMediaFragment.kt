/*
 * Shows search results in a four- or five-column media list fed by
 * SearchResultHolder.resultLiveData, not by a load of its own, with no item provider and the
 * toolbar hidden. Clicks and positions go to the primary or secondary MediaHolder slots chosen by
 * mUseSecondaryList.
 */
package app.gallery.ui4

import android.view.View
import app.gallery.media.BaseMediaFragment
import base.MediaObserver
import bean.MediaItem
import com.google.android.gms.internal.ads.h_2
import data.MediaHolder
import provider.ItemProvider

class SearchResultMediaFragment : BaseMediaFragment() {
    val mObserver = MediaObserver(2, this)

    override fun getListType(): Int {
        return -1
    }

    override fun createItemProvider(): ItemProvider? {
        return null
    }

    override fun getColumnCount(): Int {
        return if (h_2.k()) 5 else 4
    }

    override fun initView(view: View) {
        super.initView(view)
        // The toolbar is hidden only after super.initView(view) has done the base setup.
        mToolbar.visibility = View.GONE
    }

    override fun onMediaItemClick(item: MediaItem) {
        val list = getMediaAdapter().getDataList() as List<MediaItem>
        if (mUseSecondaryList) {
            MediaHolder.secondaryMediaList.j(list)
        } else {
            MediaHolder.mediaList.j(list)
        }
        // Records that the shown list now sits in MediaHolder.
        mListShared = true
    }

    override fun updatePosition(position: Int) {
        if (mUseSecondaryList) {
            MediaHolder.secondaryPosition.j(position)
        } else {
            MediaHolder.currentPosition.j(position)
        }
    }

    /**
     * mObserver is attached here and detached in unregisterObservers, so the two calls must stay
     * paired.
     */
    override fun registerObservers() {
        SearchResultHolder.resultLiveData.h(mObserver)
    }

    override fun unregisterObservers() {
        SearchResultHolder.resultLiveData.e(mObserver)
    }
}
