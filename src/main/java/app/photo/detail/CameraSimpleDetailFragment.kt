/*
 * Detail screen for a camera item that shows its title, a bottom action bar and, for videos only,
 * a play button with a current/total time progress row. onViewReady must run before the other
 * callbacks, because they all touch its lateinit views. onItemChanged, onDetailReady,
 * onDetailStarted, onPositionChanged and onDetailDestroyed then update the play button and the
 * time labels as playback state changes. isPaused and the play button's selected state together
 * decide whether the button auto-hides. The rename target survives recreation through the saved
 * instance state and is used when the rename request returns to onActivityResult.
 */
package app.photo.detail

import action.DismissActionHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.delegate.ViewActionDelegate
import app.detail.DetailBaseFragment
import app.gallery.detail.ItemUpdateListener
import app.media4.MediaItem
import app.media4.VideoItem
import app.startup.AppViewModel
import app.sync.processItems
import app.sync.renameItem
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import config.FeatureFlags
import app.format.TimeFormatter
import filter.SaturationFilter
import gallery.ai.photoeditor.R
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import gift.PackageUtils

class CameraSimpleDetailFragment : DetailBaseFragment() {

    companion object {
        /** The rename handler's index constant (first item of its one-item list). */
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: AppViewModel by activityViewModels()

    /** The activity's view model, for the rename handler (Java). */
    fun detailViewModel(): AppViewModel = viewModel
    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar
    private lateinit var playButton: AppCompatImageView
    private lateinit var videoProgressLayout: ViewGroup

    //视频时长
    private lateinit var totalTimeView: TextView
    private var videoDurationMs: Long = 0
    private lateinit var currentTimeView: TextView

    private var isPaused: Boolean = false
    private var isUserHidden = false

    /**
     * Passed to renameItem in onActivityResult as the callback for the rename result.
     */
    @JvmField val resultCallback = ItemUpdateListener(this, 0)
    /**
     * Given to the bottom control bar in onViewReady to handle its actions.
     */
    private val controlCallback =ViewActionDelegate(1, this)
    override val layoutId: Int
        get() = R.layout.fragment_detail_camera_simple
    /**
     * Returns the toolbar, so reading this before onViewReady throws because the lateinit is still
     * unset.
     */
    override val detailContainer: ViewGroup
        get() = toolbar

    override fun onItemChanged(item: MediaItem?) {
        // Each new item starts paused and not user-hidden; both flags reset even when the item is
        // null.
        isPaused = true
        isUserHidden = false
        item ?: return

        // Handle text display
        title.post(SaturationFilter(this,8,item))

        // Handle video visibility
        val isVideo = item is VideoItem
        // Controls show only for videos with no transition running; a video opened mid-transition
        // keeps them GONE until applyFullScreen(false) shows them.
        if (isVideo && !transitionRunning) {
            playButton.visibility = View.VISIBLE
            videoProgressLayout.visibility = View.VISIBLE
        } else {
            playButton.visibility = View.GONE
            videoProgressLayout.visibility = View.GONE
        }

        // Kept separate from the visibility branch, so duration and total time are reset for
        // videos even while a transition runs.
        if (isVideo) {
            // reset video progress state
            videoDurationMs = (item as VideoItem).duration
            playButton.isSelected = false
            totalTimeView.text = TimeFormatter.formatDuration(videoDurationMs)
        }
    }

    override fun onViewReady(view: View) {
        toolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        toolbar.setNavigationOnClickListener(AlbumUpdateListener(this, 0))

        // The gift menu is set up only when gifts can be shown, are not disabled, and the fragment
        // is still attached to an activity.
        if (PackageUtils.canShowGift(toolbar.context) && !PackageUtils.isGiftDisabled()) {
            activity?.let { fragmentActivity ->
                val menuItem = toolbar.menu.findItem(R.id.ml_menu_gift)
                val giftView = menuItem.actionView as GiftSwitchView
                // Registering the view as an observer lets it follow this fragment's lifecycle.
                lifecycle.addObserver(giftView)
                PackageUtils.setupGiftMenu(fragmentActivity, menuItem, giftView)
            }
        }

        title = view.findViewById(R.id.tv_title)
        subtitle = view.findViewById(R.id.tv_subtitle)
        bottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        bottomControlBar.setMCallback(controlCallback)
        playButton = view.findViewById(R.id.camera_simple_detail_play_btn)
        playButton.setOnClickListener(AlbumUpdateListener(this, 1))
        videoProgressLayout = view.findViewById(R.id.video_progress_layout)

        totalTimeView = view.findViewById(R.id.video_progress_total_time)
        currentTimeView = view.findViewById(R.id.video_progress_current_time)
    }

    override fun onDetailReady() {
        // Marks playback as running; a selected button with isPaused false is exactly what the
        // delayed check below requires.
        playButton.isSelected = true
        isPaused = false
        if (!transitionRunning) {
            // After 2000 ms the button hides only if nothing paused or stopped playback meanwhile,
            // since onItemChanged and onDetailStarted set isPaused to true.
            playButton.postDelayed({
                if (playButton.isSelected && !isPaused) {
                    playButton.visibility = View.GONE
                }
            }, 2000)
        }
    }

    /**
     * Rename target name and path; both must be set before request 3 returns, because reading an
     * unset lateinit throws.
     */
    lateinit var newItemName: String
    lateinit var newItemPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is restored only when present in the bundle; otherwise the property stays
        // unset.
        savedInstanceState?.getString("key-new-item-name")?.let { newItemName = it }
        savedInstanceState?.getString("key-new-item-path")?.let { newItemPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when both are set, since reading an unset lateinit would throw.
        if (::newItemName.isInitialized && ::newItemPath.isInitialized) {
            outState.putString("key-new-item-name", newItemName)
            outState.putString("key-new-item-path", newItemPath)
        }
    }

    @JvmField val dismissAction = DismissActionHandler(5, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results, and a missing current item, are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val item = currentItem

        item ?: return

        when (requestCode) {
            // Request 2 processes the current item as a one-item list, and only while the feature
            // flag is on.
            2 -> {
                if (FeatureFlags.isEnabled()) {
                    viewModel.processItems(arrayListOf(item))
                }
            }

            3 -> {
                // Request 3 renames the item with the stored name and path and reports back
                // through resultCallback.
                viewModel.renameItem(item, newItemName, newItemPath, resultCallback)
            }
        }
    }

    override fun onDetailStarted() {
        // Resets to the paused state, with the current time shown as zero.
        isPaused = true
        playButton.isSelected = false
        currentTimeView.text = TimeFormatter.formatDuration(0L)
    }

    override fun onPositionChanged(position: Long, duration: Long) {
        // Only the position is shown; the total time stays as onItemChanged set it.
        currentTimeView.text = TimeFormatter.formatDuration(position)
    }

    override fun onDetailDestroyed() {
        // Restores the total label from the duration stored in onItemChanged.
        totalTimeView.text = TimeFormatter.formatDuration(videoDurationMs)
    }

    override fun isVideoMode(): Boolean {
        return false
    }

    override fun applyFullScreen(fullScreen: Boolean) {
        super.applyFullScreen(fullScreen)
        // Set on every full-screen toggle, in either direction.
        isUserHidden = true
        
        // Only video items have controls to toggle: hidden in full screen and shown otherwise,
        // whatever transitionRunning is.
        currentItem?.let { item ->
             if (item is VideoItem) {
                 playButton.visibility = if (fullScreen) View.GONE else View.VISIBLE
                 videoProgressLayout.visibility = if (fullScreen) View.GONE else View.VISIBLE
             }
        }
    }

    override fun getBottomBarView(): ViewGroup? {
        return bottomControlBar
    }

    /** Shows the current item's title and controls again (DismissCallback 13). */
    fun refreshViews() {
        onItemChanged(currentItem)
    }

}
