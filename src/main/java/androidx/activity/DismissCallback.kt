/*
 * Runs one posted action, chosen by an integer code, against an object whose type that code
 * expects. Each branch casts obj on entry, so posting a code with the wrong kind of object fails
 * with ClassCastException only when the runnable runs. The callback keeps no state beyond code and
 * obj. All effects land on obj or on services reached through its context. Two branches post
 * further work: code 15 reposts its controller's task to keep autoplay looping, and code 17 posts
 * a new instance with code 18.
 */
package androidx.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.b0_2
import androidx.fragment.app.c1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.album2.AlbumListFragment
import gallery.select.SelectWithTimeFragment
import app.autoplay.AutoPlayController
import app.delegate.PlayTimeViewHolder
import app.delegate.TimeFragment
import app.delegate.TimeScrollFragment
import app.detail.DetailBaseFragment
import app.dialog2.InputDialog
import app.gallery.scroll.DecorationRefresher
import app.gallery.ui4.SearchFragment
import app.media4.ImageItem
import app.media4.VideoItem
import app.photo.detail.CameraSimpleDetailFragment
import com.fenvaro.app.gallery.ui.home.HomeActivity
import com.fenvaro.layerlib.EditorView
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import com.fenvaro.promotion.ads.helper.AdsHelper
import gallery.select.SelectFragment
import gallery.startup.DefaultAlbumLauncher
import gallery.startup.HomeViewModel
import gallery.startup.ProcessLauncher
import kotlinx.coroutines.launch
import ac.d_2
import ac.h_2
import x2.b_2
import l2.c0_2
import l2.y_2

/**
 * Runnable that performs one of several posted actions, chosen by [code], on [obj].
 */
class DismissCallback(val code: Int, val obj: Any) : Runnable {

    /**
     * Both writes happen while task.l is held, so any other code that locks the same object sees
     * the change to g and the i.d() call as one step.
     */
    private fun clearPendingFlag() {
        val task = obj as i1.m_2
        synchronized(task.l) {
            task.g = false
            task.i.d()
        }
    }

    /**
     * Does nothing while task.d is null. A non-null a goes to task.b; otherwise the error b goes
     * to each registered listener.
     */
    private fun notifyTaskListeners() {
        val task = obj as c0_2
        val result = task.d
        if (result != null) {
            val value = result.a
            if (value != null) {
                task.b(value)
            } else {
                val exception = result.b
                synchronized(task) {
                    // The loop runs over a copy, so a listener that adds or removes listeners
                    // during its own call cannot disturb the iteration.
                    val listeners = ArrayList(task.b)
                    if (listeners.isEmpty()) {
                        // When no listener is registered, the error is still logged rather than
                        // lost.
                        b_2.c("Lottie encountered an error but no failure listener was added:", exception)
                    } else {
                        for (listener in listeners) {
                            (listener as y_2).a(exception)
                        }
                    }
                }
            }
        }
    }

    override fun run() {
        when (code) {
            0 -> {
                val activity = obj as ComponentActivity
                activity.invalidateOptionsMenu()
            }
            1 -> {
                val executor = obj as m_2
                // s is cleared only after it runs, so each posting executes it at most once; if
                // run throws, s stays set.
                val pending = executor.s
                if (pending != null) {
                    pending.run()
                    executor.s = null
                }
            }
            2 -> p_2.a(obj as p_2)
            4 -> {
                val view = obj as View
                val inputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Passes flags of 0, unlike code 22, which passes SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(view, 0)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val transitioningViews = obj as ArrayList<View>
                c1_2.b(View.INVISIBLE, transitioningViews)
            }
            6 -> {
                val fragment = obj as b0_2
                fragment.f0_3.w.b(fragment.u)
                // After this, a repeated run hands over null instead of the same value a second
                // time.
                fragment.u = null
            }
            7 -> {
                val owner = obj as n0_2
                val registry = owner.w
                // This check comes first because the t it sets lets the ON_STOP check below fire
                // in the same run. For example, s=0 and r=0 dispatches ON_PAUSE and then ON_STOP.
                if (owner.s == 0) {
                    owner.t = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                // When s is non-zero, ON_STOP still fires here if r is 0 and t was set by an
                // earlier run.
                if (owner.r == 0 && owner.t) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.u = true
                }
            }
            8 -> clearPendingFlag()
            9 -> notifyTaskListeners()
            10 -> {
                val activity = obj as HomeActivity
                val viewModelLazy = activity.viewModelLazy
                val viewModel = viewModelLazy.value as HomeViewModel
                // Both reads of the Lazy give the same instance, so ProcessLauncher and
                // DefaultAlbumLauncher are launched, in that order, in one viewModelScope and are
                // cancelled along with it.
                viewModel.viewModelScope.launch(block = ProcessLauncher(viewModel))
                val viewModel2 = viewModelLazy.value as HomeViewModel
                viewModel2.viewModelScope.launch(block = DefaultAlbumLauncher(viewModel2))
            }
            11 -> (obj as EditorView).requestLayout()
            12 -> {
                val fragment = obj as AlbumListFragment
                // The mode flag, the select-all flag, the selected set and the count are all reset
                // before the adapter is notified, so every row rebinds against an empty selection.
                fragment.setSelectMode(false)
                fragment.isSelectAll = false
                fragment.selectedItems.clear()
                fragment.updateSelectedCount()
                val adapter = fragment.mAdapter
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                // Disabling the callback returns back presses to the default handling.
                fragment.backPressedCallback.isEnabled = false
            }
            13 -> (obj as CameraSimpleDetailFragment).refreshViews()
            14 -> {
                val fragment = obj as DetailBaseFragment
                // A hide that arrives while the fragment is released, seeking or scaling does
                // nothing, so the bar stays visible.
                if (!fragment.isReleased && !fragment.isSeeking && !fragment.isScaling) {
                    fragment.controlBar.hide()
                }
            }
            15 -> {
                val controller = obj as AutoPlayController
                val isPaused = controller.isPaused
                val interval = controller.intervalMillis
                val runnable = controller.autoPlayTask
                val handler = controller.handler
                // While paused, the task only reschedules itself, which keeps the loop alive
                // without moving the pager.
                if (isPaused) {
                    handler.postDelayed(runnable, interval)
                } else {
                    val viewPager = controller.viewPager
                    val currentItem = viewPager.currentItem
                    val settings = controller.config
                    val playImages = settings.containImage
                    val items = controller.items
                    var next: Int
                    // How the next index is chosen depends on which media kinds are enabled; -1
                    // means nothing is left to play.
                    if (playImages && settings.containVideo) {
                        next = controller.pickNextIndex(controller.allIndices)
                    } else if (playImages && !settings.containVideo) {
                        val isVideo = items[currentItem] is VideoItem
                        val imagePositions = controller.imageIndices
                        // When only images play and the current page is a video, autoplay jumps to
                        // the first image position, or stops if there is none.
                        if (isVideo) {
                            next = if (imagePositions.isNotEmpty()) imagePositions[0] else -1
                        } else {
                            next = controller.pickNextIndex(imagePositions)
                            // With a single image there is nowhere to advance, so autoplay stops
                            // whatever pickNextIndex returned.
                            if (imagePositions.size == 1) {
                                next = -1
                            }
                        }
                    } else if (settings.containVideo && !playImages) {
                        val isImage = items[currentItem] is ImageItem
                        val videoPositions = controller.videoIndices
                        if (isImage) {
                            next = if (videoPositions.isNotEmpty()) videoPositions[0] else -1
                        } else {
                            next = controller.pickNextIndex(videoPositions)
                            if (videoPositions.size == 1) {
                                // isPaused read false above, so 0 results only if it now reads
                                // true.
                                next = if (controller.isPaused) 0 else -1
                            }
                        }
                    } else {
                        // Neither images nor videos are enabled.
                        next = -1
                    }
                    // A valid index moves the pager. For example, from page 3, next=4 scrolls
                    // smoothly and next=9 jumps. Any other value neither stops autoplay nor
                    // reschedules it, so no further tick is posted.
                    if (next == -1) {
                        controller.stop()
                    } else if (next >= 0 && next < items.size) {
                        // Only animate when moving to a neighbouring page.
                        viewPager.setCurrentItem(next, Math.abs(next - viewPager.currentItem) <= 1)
                        handler.postDelayed(runnable, interval)
                    }
                }
            }
            16 -> (obj as SearchFragment).showKeyboard()
            17 -> {
                val refresher = obj as DecorationRefresher
                // The skip flag absorbs exactly one run and then resets.
                if (refresher.skipNextRefresh) {
                    refresher.skipNextRefresh = false
                } else {
                    val view = refresher.targetView
                    // Invalidation is posted as code 18 on the view's own queue so that it runs
                    // after the current pass; a null targetView does nothing.
                    view?.post(DismissCallback(18, view))
                }
            }
            18 -> (obj as RecyclerView).invalidateItemDecorations()
            19 -> (obj as SelectFragment).mAlbumCard.visibility = View.GONE
            20 -> (obj as SelectWithTimeFragment).albumCard.visibility = View.GONE
            21 -> {
                val view = obj as ScaleRecyclerView
                // Gives touch interception back to the parent. Scrolling is re-enabled only when
                // the layout manager is a MediaLayoutManager.
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (view.layoutManager is MediaLayoutManager) {
                    (view.layoutManager as MediaLayoutManager).scrollEnabled = true
                }
            }
            22 -> {
                val dialog = obj as InputDialog
                val context = dialog.context
                val inputView = dialog.inputView
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
            }
            23 -> (obj as GalleryVideoView).requestLayout()
            24 -> {
                obj as TimeFragment
            }
            25 -> {
                val fragment = obj as TimeScrollFragment
                fragment.timeRecyclerView.scrollToPosition(0)
                // The holder is looked up right after scrollToPosition, so it is found only if
                // position 0 is already laid out; otherwise the play state is left unchanged.
                val holder = fragment.timeRecyclerView.findViewHolderForLayoutPosition(0)
                if (holder is PlayTimeViewHolder) {
                    holder.playView.setPlaying(false)
                }
            }
            26 -> {
                val ad = obj as AdsHelper
                // Nothing happens unless ads are enabled and limited. loadAd runs whatever
                // launchingExternal holds.
                if (ad.isAdEnabled() && ad.adLimited) {
                    if (ad.adLimitToGallery) ad.loadAd()
                    if (ad.launchingExternal) {
                        // Each external launch consumes the flag and skips exactly one show.
                        ad.launchingExternal = false
                    } else {
                        val activityRef = ad.weakReference
                        if (activityRef != null) {
                            val topActivity: Activity? = activityRef.get() as Activity?
                            if (topActivity != null) {
                                // An activity that is an instance of any class in
                                // restrictedActivities never shows the ad.
                                val isExcluded = ad.restrictedActivities.any { it.isInstance(topActivity) }
                                if (!isExcluded) {
                                    val curCls = topActivity.javaClass
                                    var show2 = false
                                    try {
                                        val am = topActivity
                                            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                        // An empty task list or a null top activity throws here;
                                        // the exception is caught and leaves show2 false.
                                        val topClsName = am.getRunningTasks(1)[0].topActivity!!
                                            .className
                                        show2 = (topClsName == curCls.name)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // The ad shows only when the top activity's class name equals
                                    // that of the held activity.
                                    if (show2) {
                                        ad.show(topActivity)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            28 -> (obj as d_2).t(true)
            else -> {
                // Every code without its own branch, such as 3 or 27, ends up here and requires
                // obj to be h_2. The popup's showing state is passed to t and also stored in j.
                val delegate = obj as h_2
                val popupShowing = delegate.e.isPopupShowing
                delegate.t(popupShowing)
                delegate.j = popupShowing
            }
        }
    }
}
