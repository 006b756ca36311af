/*
 * Shows a video's frame thumbnails in a horizontal strip. loadThumbnails fills the thumbnail list
 * with evenly spaced timestamps and adds an empty placeholder at each end. The first layout pass
 * sizes items from the view's width, attaches a VideoThumbAdapter over that list if none is set,
 * and reports count times item width to the fragment behind the width listener. While a field is
 * still 0, its width getter returns a value based on the screen size.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.detail.ItemUpdateListener
import app.gallery.detail.BaseGalleryDetailFragment
import util.DbUtil
import app.gallery.video.ItemWidthChangeListener
import app.gallery.video.VideoThumbAdapter
import app.camera.detail.CameraSimpleDetailFragment
import kotlin.math.max
import kotlin.math.min

class VideoThumbnailView : RecyclerView {

    /**
     * Computed from the screen while still 0: half the longer side in landscape or half the
     * shorter in portrait, e.g. 540 on a 1080 by 2400 portrait screen.
     */
    var mHalfScreenWidth = 0
        get() {
            if (field == 0) {
                field = if (DbUtil.isLandscape(context)) {
                    max(
                        Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels
                    ) / 2
                } else {
                    min(
                        Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels
                    ) / 2
                }
            }
            return field
        }
    /**
     * Uses the same lazy rule, but takes a sixteenth of the longer side in landscape or an eighth
     * of the shorter in portrait, e.g. 2400 / 16 = 150 or 1080 / 8 = 135.
     */
    var mItemWidth = 0
        get() {
            if (field == 0) {
                field = if (DbUtil.isLandscape(context)) {
                    max(
                        Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels
                    ) / 16
                } else {
                    min(
                        Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels
                    ) / 8
                }
            }
            return field
        }
    private var pendingLayout = true
    private var currentUri: Uri? = null
    private var selectedIndex: Int = 0
    private val thumbnails = ArrayList<Thumbnail>()

    var mItemWidthChangeListener: ItemWidthChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only the first layout sets the sizes. A view 1080 wide in portrait gives a half width of
        // 540 and an item width of 540 / 4 = 135.
        if (pendingLayout) {
            mHalfScreenWidth = (r - l) / 2
            mItemWidth = if (DbUtil.isLandscape(context)) {
                mHalfScreenWidth / 8
            } else {
                mHalfScreenWidth / 4
            }
            var adapter = adapter
            // An adapter that was set elsewhere is kept as it is and does not get these sizes.
            if (adapter == null) {
                adapter = VideoThumbAdapter(context, thumbnails)
                setAdapter(adapter)
                adapter.emptyWidth = mHalfScreenWidth
                adapter.itemSize = mItemWidth
            }
            pendingLayout = false
            val listener = mItemWidthChangeListener
            if (listener != null) {
                // Hand the total width of all thumbnails to the listener's owner
                val totalWidth = selectedIndex * mItemWidth
                // The listener must also be an ItemUpdateListener or this cast throws. Type 0
                // expects a BaseGalleryDetailFragment owner, and any other type a CameraSimpleDetailFragment.
                // With count 10 and item width 135, the width is 1350.
                val updateListener = listener as ItemUpdateListener
                val fragment = updateListener.owner
                when (updateListener.caseIndex) {
                    0 -> (fragment as BaseGalleryDetailFragment).mTotalWidth = totalWidth
                    else -> (fragment as CameraSimpleDetailFragment).thumbTotalWidth = totalWidth
                }
            }
        }
    }

    fun loadThumbnails(uri: Uri, duration: Long, count: Int) {
        // Loading the same URI again is skipped even if duration or count differ. The first call
        // always loads, because currentUri starts as null.
        if (!TextUtils.equals(uri.toString(), currentUri?.toString())) {
            currentUri = uri
            selectedIndex = count
            thumbnails.clear()
            for (index in 0 until count) {
                // Each frame time is duration times index over count, so 10000 ms with count 10
                // gives 0, 1000, and so on up to 9000.
                thumbnails.add(Thumbnail(uri, (duration * (index * 1.0f / count)).toLong() + 0L))
            }

            //占位，添加最前面
            thumbnails.add(0, Thumbnail(Uri.EMPTY, 0L))
            // The list ends up with count + 2 entries, and only this trailing placeholder carries
            // the full duration.
            thumbnails.add(Thumbnail(Uri.EMPTY, duration))
            // Before the first layout there is no adapter yet; the adapter created there is built
            // over this list.
            adapter?.notifyDataSetChanged()
        }
    }
}
