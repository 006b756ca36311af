/*
 * Shows one camera item full-screen, with a toolbar, a bottom bar and, for videos, a play button,
 * a time readout, a horizontal thumbnail strip that scrolls with playback, and a mute toggle. The
 * base class drives it through hooks: onItemChanged lays out the controls and strip for each item,
 * onDetailReady, Started and Stopped track playback, and onPositionChanged moves the strip. Touch
 * sets isSeeking, and the scroll listener reads it together with isPlaybackActive to decide when a
 * drag pauses the video. Renaming stores the name and path, starts an editor with request code 3,
 * keeps both across recreation, and finishes in onActivityResult.
 */
package app.camera.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import gift.GiftConfig
import app.detail.DetailBaseFragment
import gallery.ai.photoeditor.R
import gift.PackageUtils
import app.media4.MediaItem
import app.media4.VideoItem
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.settings2.SettingsStore
import app.startup.AppViewModel
import app.sync.processItems
import app.sync.renameItem
import app.gallery.detail.GiftViewHelper
import app.gallery.detail.ItemUpdateListener
import app.delegate.ViewActionDelegate
import action.DismissActionHandler
import config.FeatureFlags
import app.format.TimeFormatter

class CameraSimpleDetailFragment : DetailBaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
        /** The rename handler's index constant (first item of its one-item list). */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Given to the thumbnail strip as its item-width listener and passed to renameItem when a
     * rename result comes back.
     */
    @JvmField val itemWidthChangeListener = ItemUpdateListener(this, 1)

    /**
     * onVideoClick copies the current item's title and URI path, then opens the editor with
     * request code 3, which onActivityResult handles as a rename. If the URI or its path is null,
     * `return` leaves onVideoClick before the editor starts, though newItemName has already been
     * overwritten.
     */
    private val bottomBarCallback = object : CallbackAdapter() {
        override fun onVideoClick() {
            currentItem?.also {
                newItemName = it.title
                newItemPath = it.getUri()?.path ?: return
                startEditor(newItemName, newItemPath, 3)
            }
        }
    }

    /**
     * Forwards position updates only while the fragment is visible, so a hidden fragment's strip
     * and time text stay unchanged.
     */
    private val playbackCallback: (Long, Long) -> Unit = { position, duration ->
        if (isVisible) {
            onPositionChanged(position, duration)
        }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar
    lateinit var playBtn: AppCompatImageView
    private lateinit var videoProgressLayout: ViewGroup
    lateinit var videoTimeLayout: View
    private lateinit var videoTotalTimeView: TextView
    lateinit var videoCurrentTimeView: TextView
    lateinit var muteBtn: AppCompatImageView
    lateinit var videoThumbView: VideoThumbnailView
    /**
     * Number of thumbnails times their item width, set in onItemChanged. onPositionChanged scales
     * it by the playback fraction.
     */
    var thumbTotalWidth: Int = 0

    var videoDuration: Long = 0
    @JvmField var isLoopEnabled: Boolean = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the strip, so the scroll listener
     * can tell user drags from scrolls made by onPositionChanged.
     */
    override var isSeeking: Boolean = false

    /**
     * Set by onVideoClick or restored in onCreate, and read when the rename result arrives.
     */
    lateinit var newItemName: String
    lateinit var newItemPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the values saved below, so a rename result that arrives after the fragment is
        // recreated still has the name and path it needs.
        savedInstanceState?.getString("key-new-item-name")?.let { newItemName = it }
        savedInstanceState?.getString("key-new-item-path")?.let { newItemPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading a lateinit property before it is assigned throws, so both values are saved only
        // when both have been set.
        if (::newItemName.isInitialized && ::newItemPath.isInitialized) {
            outState.putString("key-new-item-name", newItemName)
            outState.putString("key-new-item-path", newItemPath)
        }
    }

    /**
     * Set false by onDetailReady and true by onItemChanged, onDetailStarted and onDetailStopped. A
     * strip drag pauses the video only while it is false.
     */
    @JvmField var isPlaybackActive: Boolean = false
    /**
     * Assigned in onAttach. Read when the mute button writes its state back.
     */
    lateinit var preferences: SettingsStore

    @JvmField var isVisibilityPending: Boolean = false
    /**
     * Loaded in onAttach, where it defaults to true when nothing is stored. Toggled by the mute
     * button.
     */
    @JvmField var isMuted: Boolean = false

    /** Set by the strip's touch listener while a touch pauses playback; cleared when the strip stops. */
    @JvmField var isPlayPending: Boolean = false
    /** True while the thumbnail strip scrolls (ScrollDispatcher). */
    @JvmField var isVideoLoaded: Boolean = false

    /** The "more" popup's item listener (ViewActionDelegate 3), as in the photo twin. */
    @JvmField val dismissAction = DismissActionHandler(5, this)

    /**
     * Scoped to the activity, so the fragment shares this instance with the activity and its other
     * fragments.
     */
    private val viewModel: AppViewModel by activityViewModels()

    /** The activity's view model, for the rename handler (Java). */
    fun detailViewModel(): AppViewModel = viewModel

    override val layoutId: Int get() {
        return R.layout.fragment_detail_camera_simple
    }

    /**
     * The toolbar serves as the detail container for the base class.
     */
    override val detailContainer: ViewGroup get() {
        return toolbar
    }

    override fun getBottomBarView(): ViewGroup {
        return bottomControlBar
    }

    override fun onItemChanged(item: MediaItem?) {
        isPlaybackActive = true
        isVisibilityPending = false
        item?.also {
            // Posted to the view's queue, so the text is set on a later pass of the main thread
            // rather than in this call.
            titleView.post {
                titleView.text = it.title
            }
            // Playback controls appear only for videos and only when no animation is running.
            // Every other item hides them.
            if (it is VideoItem && !isAnimating) {
                playBtn.visibility = View.VISIBLE
                videoProgressLayout.visibility = View.VISIBLE
            } else {
                playBtn.visibility = View.GONE
                videoProgressLayout.visibility = View.GONE
            }
            if (it is VideoItem) {
                videoDuration = it.duration
                playBtn.isSelected = false
                videoTotalTimeView.text = TimeFormatter.formatDuration(videoDuration)
                videoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
                // One thumbnail per two seconds of video, at least one and at most 20
                val total = (videoDuration / 1000) / 2
                // Integer division: a 45 s video gives 45000/1000/2 = 22, which becomes 20. A 7 s
                // video gives 3. A 1.5 s video gives 0, which becomes 1.
                val num = if (total >= 20) {
                    20
                } else if (total <= 0) {
                    1
                } else {
                    total.toInt()
                }
                // For example, 3 thumbnails with an item width of 100 px give a strip 300 px wide.
                thumbTotalWidth = num * videoThumbView.mItemWidth
                it.getUri()?.also { uri ->
                    videoThumbView.loadThumbnails(uri, videoDuration, num)
                }
            }
        }
    }

    override fun applyFullScreen(isFullScreen: Boolean) {
        super.applyFullScreen(isFullScreen)
        // Sets isVisibilityPending, which onItemChanged clears. Only video items show or hide the
        // play button and progress layout here.
        isVisibilityPending = true
        currentItem?.also {
            if (it is VideoItem) {
                playBtn.visibility = if (isFullScreen) View.GONE else View.VISIBLE
                videoProgressLayout.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onViewReady(view: View) {
        toolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        toolbar.setNavigationOnClickListener(BackOrToggleClickListener(this, 0))

        // The gift menu item is configured only when gifts are enabled, the user is not premium
        // and the fragment is attached to an activity. GiftConfig then decides whether the item is
        // visible.
        if (PackageUtils.isGiftEnabled(toolbar.context)) {
            if (!PackageUtils.isPremium()) {
                activity?.also {
                    val giftItem = toolbar.menu.findItem(R.id.ml_menu_gift)
                    val giftView = giftItem.actionView as GiftSwitchView
                    GiftViewHelper.bind(giftView)
                    PackageUtils.setupGiftItem(it, giftItem, giftView)
                    giftItem.isVisible = GiftConfig.isVisible()
                }
            }
        }

        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        bottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        bottomControlBar.setMCallback(ViewActionDelegate(3, this))
        playBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        playBtn.setOnClickListener(BackOrToggleClickListener(this, 1))
        videoProgressLayout = view.findViewById(R.id.video_progress_layout)

        videoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        videoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        videoThumbView = view.findViewById(R.id.video_thumb_list)
        videoTimeLayout = view.findViewById(R.id.video_time_layout)
        videoThumbView.mItemWidthChangeListener = itemWidthChangeListener
        // Returning false leaves the event to the RecyclerView, so the strip still scrolls while
        // isSeeking is tracked.
        videoThumbView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> isSeeking = true
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> isSeeking = false
            }
            false
        }
        videoThumbView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pauses only for horizontal movement caused by the user's finger, and only while
                // isPlaybackActive is false. The pause goes through onDetailStopped, which sets
                // the play button and the flag.
                if (isSeeking && dx != 0 && !isPlaybackActive) {
                    currentDetailFragment?.pauseVideo()
                    onDetailStopped()
                }
            }
        })

        muteBtn = view.findViewById(R.id.cgallery_detail_video_mute)
        // The selected state means sound on, so it is the inverse of isMuted. The stored mute
        // state is applied to the shared player controller as soon as the view is built.
        muteBtn.isSelected = !isMuted
        val playerController = PlayerController.getPlayerController(muteBtn.context)
        playerController.setMuted(isMuted)
        muteBtn.setOnClickListener {
            // Each click flips the controller, the flag and the button together, then saves the
            // flag under the key onAttach reads.
            playerController.setMuted(!isMuted)
            isMuted = !isMuted
            muteBtn.isSelected = !isMuted
            preferences.sharedPreferences.edit()
                .putBoolean("key-video-play-mute", isMuted)
                .apply()
        }
    }

    override fun isFullScreenTransition(): Boolean {
        return false
    }

    override fun isVideoMode(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onViewReady, so isMuted already holds the stored value
        // when the mute button is set up.
        preferences = SettingsStore.getInstance(context)
        isMuted = preferences.sharedPreferences.getBoolean("key-video-play-mute", true)
    }

    /**
     * Selects the play button and hides it 2 seconds later unless an animation is running.
     */
    override fun onDetailReady() {
        playBtn.isSelected = true
        isPlaybackActive = false
        if (!isAnimating) {
            playBtn.postDelayed({ playBtn.visibility = View.GONE }, 2000)
        }
    }

    /**
     * Resets the time readout and scrolls the strip back to its first position.
     */
    override fun onDetailStarted() {
        isPlaybackActive = true
        playBtn.isSelected = false
        videoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
        videoThumbView.scrollToPosition(0)
    }

    override fun onDetailStopped() {
        playBtn.isSelected = false
        isPlaybackActive = true
    }

    override fun onPositionChanged(
        position: Long,
        duration: Long
    ) {
        videoCurrentTimeView.text = TimeFormatter.formatDuration(position)
        val layoutManager = videoThumbView.layoutManager as LinearLayoutManager
        // Scroll the thumbnail strip so the playback position stays under the screen center
        val offset = thumbTotalWidth * (position * 1.0F / duration)
        // The first half-screen of offset is taken up by position 0. Past it, positions count from
        // 1 in steps of mItemWidth, and the remainder is the offset within that item. Example: a
        // strip of 2000 px at 30 s of 60 s gives an offset of 1000. With a half-screen of 540 and
        // an item width of 100, dx is 460, which gives item 5 with a remainder of 60.
        val offsetParamsPair = if (offset <= videoThumbView.mHalfScreenWidth) {
            Pair(0, offset.toInt())
        } else {
            val dx = offset - videoThumbView.mHalfScreenWidth
            Pair(
                (dx / videoThumbView.mItemWidth).toInt() + 1,
                (dx % videoThumbView.mItemWidth).toInt()
            )
        }
        // The offset is negated because scrollToPositionWithOffset places the item's start that
        // many pixels from the list start, so a negative value moves the item left past the edge.
        layoutManager.scrollToPositionWithOffset(
            offsetParamsPair.first,
            -offsetParamsPair.second
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and results that arrive with no current item. Code 2 processes
        // the item only when the feature flag is on. Code 3 applies the rename stored when the
        // editor was opened.
        if (resultCode == Activity.RESULT_OK) {
            currentItem?.also {
                when (requestCode) {
                    2 -> {
                        if (FeatureFlags.isEnabled()) {
                            viewModel.processItems(arrayListOf(it))
                        }
                    }
                    3 -> {
                        viewModel.renameItem(
                            it,
                            newItemName,
                            newItemPath,
                            itemWidthChangeListener
                        )
                    }
                }
            }
        }
    }

    override fun onDetailDestroyed() {
        // Sets the time readout back to the total duration of the last video shown.
        videoTotalTimeView.text = TimeFormatter.formatDuration(videoDuration)
    }
}
