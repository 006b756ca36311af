/*
 * Routes RecyclerView scroll callbacks to one of several screen-specific handlers, picked by the
 * integer kind given at construction. onScrolled handles each scroll step: it feeds Glide
 * preloading for kind 1, moves the scroll bar for kinds 2 and 6, and scrubs video from a thumbnail
 * strip for kinds 4 and 5. onScrollStateChanged handles drag start and idle: it shows scroll bars,
 * posts delayed tasks on the fragments' handlers or views, and toggles bottom-navigation and
 * back-to-top hints. The fields read and written here are shared with the fragments' own code.
 * Each branch casts target to the type its kind expects, and a mismatch throws ClassCastException.
 */
package app.gallery.scroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album2.AlbumListFragment
import app.camera.detail.CameraSimpleDetailFragment
import app.camera.detail.DelayedActionRunnable
import app.gallery.album.AlbumHomeFragment
import app.gallery.album.DeferredScrollBarTask
import app.gallery.detail.BaseGalleryDetailFragment
import app.gallery.detail.DetailDelayTask
import com.bumptech.glide.ListPreloader
import app.gallery.media.BaseMediaFragment
import app.gallery.media.DispatchRunnable
import app.format.TimeFormatter
import app.scroll.RecyclerScrollBridge
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import kotlin.math.abs
import kotlin.math.min

// Each kind forwards scroll events to a different target.
class ScrollDispatcher(
    val kind: Int,
    val target: Any,
) : RecyclerView.OnScrollListener() {
    /**
     * Builds a kind 1 dispatcher that wraps a Glide ListPreloader in a RecyclerScrollBridge, so
     * every scroll delta drives preloading of up to maxPreload items ahead.
     */
    constructor(
        requestManager: RequestManager,
        modelProvider: ListPreloader.PreloadModelProvider<Any>,
        sizeProvider: ListPreloader.PreloadSizeProvider<Any>,
        maxPreload: Int,
    ) : this(1, RecyclerScrollBridge(ListPreloader(requestManager, modelProvider, sizeProvider, maxPreload)))

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // Kinds 0 and 3, and any kind not listed, ignore scroll deltas.
        when (kind) {
            // Kind 0 was the library FastScroller's own listener; the library keeps that class
            // internal and attaches the listener itself.
            0 -> {
            }
            1 -> (target as RecyclerScrollBridge).onScrolled(recyclerView, dx, dy)
            // Called on every delta so the album scroll bar tracks the list position continuously.
            2 -> (target as AlbumHomeFragment).scrollBar.updateScrollPosition()
            3 -> {
            }
            // Kinds 4 and 5 cast the layout manager directly, so these lists must use a
            // LinearLayoutManager.
            4 -> {
                val fragment = target as BaseGalleryDetailFragment
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val childAt = layoutManager.findViewByPosition(firstVisibleItemPosition)
                // Offset is the horizontal distance scrolled along the thumbnail strip. Past
                // position 0 it adds mHalfScreenWidth, mItemWidth for each item between position 0
                // and the first visible one, and the clipped part of the first visible child. With
                // 540, 100, position 3 and left -40, that gives 540 + 200 + 40 = 780. At position
                // 0 only the clipped part counts.
                val offset =
                    if (childAt == null) {
                        0
                    } else if (firstVisibleItemPosition < 1) {
                        0 + abs(childAt.left)
                    } else {
                        fragment.videoThumbView.mHalfScreenWidth
                            .plus(fragment.videoThumbView.mItemWidth * (firstVisibleItemPosition - 1))
                            .plus(abs(childAt.left))
                    }
                // Normalises the offset to strip progress, so 780 over a thumbTotalWidth of 1560
                // gives 0.5.
                val ratio = offset.toFloat() * 1.0f / fragment.thumbTotalWidth.toFloat()
                // Scrubbing applies only while paused. Hiding the image view lets the seeked video
                // frame show, and the time label gets videoDuration times ratio, so 60000 at 0.5
                // yields 30000.
                if (fragment.isPaused) {
                    fragment.getCurrentDetailFragment()?.apply {
                        imageView.visibility = View.GONE
                        videoView?.seekToProgress(ratio)
                    }
                    fragment.videoCurrentTimeView.text = TimeFormatter.formatDuration((fragment.videoDuration * ratio).toLong())
                }
            }
            5 -> {
                val fragment = target as CameraSimpleDetailFragment
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val childAt = layoutManager.findViewByPosition(firstVisibleItemPosition)
                // Same offset arithmetic as kind 4, worked the same way.
                val offset =
                    if (childAt == null) {
                        0
                    } else if (firstVisibleItemPosition < 1) {
                        0 + abs(childAt.left)
                    } else {
                        fragment.videoThumbView.mHalfScreenWidth
                            .plus(fragment.videoThumbView.mItemWidth * (firstVisibleItemPosition - 1))
                            .plus(abs(childAt.left))
                    }
                val ratio = offset.toFloat() * 1.0f / fragment.thumbTotalWidth.toFloat()
                // Unlike kind 4, this branch is gated on isPlaybackActive rather than isPaused.
                if (fragment.isPlaybackActive) {
                    fragment.getCurrentDetailFragment()?.apply {
                        imageView.visibility = View.GONE
                        videoView?.seekToProgress(ratio)
                    }
                    fragment.videoCurrentTimeView.text = TimeFormatter.formatDuration((fragment.videoDuration * ratio).toLong())
                }
            }
            6 -> (target as BaseMediaFragment).getScrollBar().updateScrollPosition()
            else -> {
            }
        }
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // The literals follow the RecyclerView constants: 0 is SCROLL_STATE_IDLE and 1 is
        // SCROLL_STATE_DRAGGING. Settling, value 2, matches neither literal in kinds 2 and 6.
        when (kind) {
            2 -> {
                val fragment = target as AlbumHomeFragment
                if (newState == 1) {
                    fragment.isDragging = true
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Shows the bar only when the list does not fit on screen. For example,
                        // with 10 items, first fully visible 0 and last fully visible 9, the bar
                        // stays as it is.
                        if (lastVisibleItemPosition < fragment.getAdapter().itemCount - 1 || firstVisibleItemPosition > 0) {
                            fragment.scrollBar.translationX = 0.0f
                            fragment.scrollBar.visibility = View.VISIBLE
                        }
                    }
                }
                if (newState == 0) {
                    fragment.isDragging = false
                    // Clearing the handler queue before posting leaves a single delayed task,
                    // restarting its 2000 ms wait on each idle while no touch is held.
                    if (!fragment.isTouching) {
                        fragment.mainHandler.removeCallbacksAndMessages(null)
                        fragment.mainHandler.postDelayed(DeferredScrollBarTask(fragment, 0), 2000L)
                    }
                }
            }
            3 -> {
                val fragment = target as AlbumListFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // pendingFlag records the last hint sent, so updateBottomNavHint fires
                        // only on transitions. A result of -1, when no item is fully visible,
                        // counts as being at the top.
                        if (firstVisibleItemPosition > 0 && !fragment.pendingFlag) {
                            fragment.pendingFlag = true
                            fragment.mediaListener?.updateBottomNavHint(true)
                        } else if (firstVisibleItemPosition <= 0 && fragment.pendingFlag) {
                            fragment.pendingFlag = false
                            fragment.mediaListener?.updateBottomNavHint(false)
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as BaseGalleryDetailFragment
                // Idle clears isVideoLoaded and isCoverShown and schedules a task 400 ms later on
                // videoTimeLayout. Any other state, dragging or settling, sets isVideoLoaded back
                // to true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.isVideoLoaded = false
                    fragment.isCoverShown = false
                    fragment.videoTimeLayout.postDelayed(DetailDelayTask(fragment, 3), 400L)
                } else {
                    fragment.isVideoLoaded = true
                }
            }
            5 -> {
                val fragment = target as CameraSimpleDetailFragment
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.isPlayPending = false
                    // The delayed task is posted only while playback is active and looping is off;
                    // isPlayPending is cleared on every idle.
                    if (fragment.isPlaybackActive &&
                        !fragment.isLoopEnabled
                    ) {
                        fragment.videoTimeLayout.postDelayed(DelayedActionRunnable(fragment, 2), 400L)
                    }
                }
            }
            6 -> {
                val fragment = target as BaseMediaFragment
                if (newState == 1) {
                    fragment.isFirstLoad = true
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Uses the same fit test as kind 2. Visibility is written only when it
                        // changes, but translationX is reset to 0 every time.
                        if (lastVisibleItemPosition < fragment.getAdapter().itemCount - 1 || firstVisibleItemPosition > 0) {
                            if (fragment.getScrollBar().visibility != View.VISIBLE) {
                                fragment.getScrollBar().visibility = View.VISIBLE
                            }
                            fragment.getScrollBar().translationX = 0.0f
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.isFirstLoad = false
                    // The handler queue is cleared first, so only one delayed dispatch is pending,
                    // and only while isLoaded is false.
                    if (!fragment.isLoaded) {
                        fragment.mHandler.removeCallbacksAndMessages(null)
                        fragment.mHandler.postDelayed(DispatchRunnable(fragment, 2), 1000L)
                    }
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()


                        // The back-to-top control shows once the first fully visible item is past
                        // position 0. Both 0 and -1, when no item is fully visible, hide it.
                        if (firstVisibleItemPosition > 0) {
                            fragment.showBackTop()
                        } else {
                            fragment.hideBackTop()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
