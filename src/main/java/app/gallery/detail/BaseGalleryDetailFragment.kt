/*
 * Hosts the full-screen media pager: the toolbar, bottom control bar, video thumbnail strip,
 * drag-up info panel and slideshow controller around the items that DetailBaseFragment pages
 * through. onAttach reads the settings, onCreate reads the arguments and restored state, and
 * onViewReady finds every view and builds the menus; only after that do the lateinit views exist.
 * Each shown item then passes through onItemChanged, which refreshes the texts, menu visibility
 * and video thumbnails. The playback callbacks share the isPausedBySeek flag, which decides
 * whether the strip follows playback. Album, rename, delete and trash actions go through
 * RenameViewModel; on Android R some first request write access, and onActivityResult maps the
 * request code back to the operation.
 */
package app.gallery.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.autoplay.AutoPlayController
import app.autoplay.SlideShowSettings
import app.detail.DetailBaseFragment
import app.common.GalleryUtils
import app.album4.LiveDataHolder
import app.delegate.ViewActionDelegate
import app.gallery.scroll.ScrollDispatcher
import gift.GiftConfig
import app.media4.AlbumItem
import app.media4.ImageItem
import app.media4.MediaItem
import app.media4.VideoItem
import androidx.print.PrintHelper as ImagePrinter
import gift.PackageUtils as PromotionUtils
import ui.CallbackProxyProvider
import app.settings2.SettingsStore
import app.ui.click.ValidateInstallationTask
import app.format.TimeFormatter
import app.util.VersionUtils
import app.feed.RenameViewModel
import app.wallpaper.WallpaperUtils
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import gallery.ai.photoeditor.R
import java.io.File
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

/**
 * Subclasses supply the menu and layout ids. Members that touch views are valid only after
 * onViewReady has assigned them.
 */
abstract class BaseGalleryDetailFragment : DetailBaseFragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity shares one model and its
     * renameResult LiveData.
     */
    private val mViewModel: RenameViewModel by activityViewModels()

    companion object {
        const val DEFAULT_POSITION = 0

        // Java callers see this method as copyItemToAlbum; Kotlin callers use renameItem. Both
        // reach the same body.
        @JvmStatic @JvmName("copyItemToAlbum")
        fun renameItem(fragment: BaseGalleryDetailFragment, item: MediaItem, name: String, path: String) {
            // A one-item list, because requestWriteAccess and the view model's bulk calls take
            // lists.
            val selectedItems = arrayListOf(item)
            // On Android R the rename cannot run before write access is granted. The name and path
            // are kept on the fragment, and request code 3 brings control back to
            // onActivityResult, which reads them back. onSaveInstanceState also stores them, so
            // they outlive recreation.
            if (VersionUtils.isAndroidR()) {
                fragment.mNewItemName = name
                fragment.mNewItemPath = path
                GalleryUtils.requestWriteAccess(fragment, selectedItems, 3)
            } else {
                // Below Android R no grant is needed, so the rename runs at once and reports
                // through operationCallback (ViewActionDelegate kind 2).
                fragment.mViewModel.renameItem(item, name, path, fragment.operationCallback)
            }
        }
    }

    /**
     * Chosen per item, so a subclass can return a different menu for, say, a video and an image.
     */
    abstract fun getMenuResourceId(item: MediaItem): Int

    protected lateinit var mToolbar: Toolbar
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView

    /** 底部导航栏 */
    lateinit var bottomControlBar: GalleryDetailBottomControlBar

    /** 渐变背景 */
    private lateinit var mToolbarGradientView: View
    private lateinit var mBottomGradientView: View

    /** 底部分类信息标签 */
    lateinit var mLabel: AppCompatTextView

    /** 播放按钮 */
    lateinit var playButton: AppCompatImageView

    private lateinit var mVideoProgressLayout: ViewGroup
    private lateinit var mVideoTotalTimeView: TextView
    private lateinit var mVideoCurrentTimeView: TextView

    /**
     * Duration of the current video. It is treated as milliseconds: onItemChanged divides it by
     * 1000 to count thumbnails.
     */
    private var mDuration: Long = 0L
    private var mPreViewCover = false
    /**
     * Not a separate field. It reads and writes isPausedBySeek, so both names always hold the same
     * value.
     */
    private var mPreViewPause: Boolean get() = isPausedBySeek; set(value) { isPausedBySeek = value }
    private var mPreViewHide = false

    private lateinit var mVideoThumbView: VideoThumbnailView
    lateinit var videoTimeLayout: View

    private var mIsPlayerPrepared = false
    @JvmField var isSeekBarTouching = false

    /** 缩略图列表总宽度 */
    var mTotalWidth = 0

    /**
     * Written by renameItem before the Android R write-access request, or restored in onCreate.
     * Both stay uninitialised otherwise, which is why onSaveInstanceState checks isInitialized
     * before saving.
     */
    private lateinit var mNewItemName: String
    private lateinit var mNewItemPath: String

    /** 自动播放控制 */
    lateinit var mSlideControl: AutoPlayController

    /**
     * The target album is held across the write-access request with code 8. Branch 8 of
     * onActivityResult does nothing while it is null.
     */
    private var mAlbumItem: AlbumItem? = null
    @JvmField val selectedItems = ArrayList<MediaItem>()

    /**
     * Screen-flip setting read in onAttach. With 0, or with system auto-rotate off, the flip
     * action swaps orientation. Any other value makes it toggle a rotation lock instead.
     */
    private var mRotateModeTemp = -1
    /**
     * True when the system setting accelerometer_rotation is 0, or missing, since 0 is the default
     * passed.
     */
    private var isAutoRoateOff = true
    /**
     * Rotation-lock state toggled by changeScreenRotateMode. It is saved and restored under a
     * class-specific key.
     */
    private var isLockScreen = false
    lateinit var sharePreferenceManager: SettingsStore

    // 保存屏幕旋转icon
    private var mFlipIcon: Drawable? = null
    private var mLockIcon: Drawable? = null
    /**是否显示为沉浸式**/
    private var isFullScreen: Boolean = false
    /**
     * The status-bar spacer that onViewReady adds only when isFullScreen is set. Otherwise it
     * stays null.
     */
    private var mStatusHeightView: View? = null

    /** 是否进入回收站照片查看大图 */
    @JvmField var showRecyclerCheck: Boolean = false

    lateinit var muteButton: AppCompatImageView
    /**
     * Starts from the preference key-video-play-mute, which defaults to true. onViewReady pushes
     * it into the shared player controller.
     */
    @JvmField var isMuted = false

    /**
     * True only when CallbackProxyProvider returns a proxy. It decides the flag passed to
     * ValidateInstallationTask for videos.
     */
    private var mEnableEdit = false
    /**
     * Read from the argument key-show-video-editor-btn, default true. It decides whether videos
     * get the edit entry in the bottom bar.
     */
    private var isShowEdit = true

    /** 通过下拉控件控制底部info展示 */
    lateinit var dragBottomLayout: ViewGroup
    lateinit var mDragAddLabel: TextView
    private lateinit var mDragTime: TextView
    lateinit var mDragName: TextView
    private lateinit var mDragSize: TextView
    lateinit var mDragPath: TextView
    private lateinit var mDragDetailLayout: View
    /**
     * Always zero or negative once set: it is the negated value computed in onImageSizeKnown.
     * getSlideOffset returns it, and isAdSupported compares against half its size.
     */
    private var mBottomInfoOffset: Float = 0f
    /**
     * True from getSlideOffset until onPageDetached. isInfoShown reports it.
     */
    private var isInfoFlipping = false
    @JvmField var flipMenuItem: MenuItem? = null

    private lateinit var mToolbarTopView: View
    private lateinit var mTopView: ViewGroup

    /**
     * The integer picks which behaviour the shared helper class runs. Kind 0 handles bottom-bar
     * actions and kind 2 (operationCallback) handles job results.
     */
    @JvmField
    val bottomBarCallback = ViewActionDelegate(0, this)
    @JvmField
    val menuItemClickListener = DetailMenuClickListener(this, 0)
    @JvmField
    val toolbarMenuListener: DetailMenuClickListener = DetailMenuClickListener(this, 1)
    @JvmField
    val operationCallback = ViewActionDelegate(2, this)
    /**
     * Handed to AutoPlayController, which reaches this fragment through it (startSlideshow reads
     * controller.detailRef).
     */
    private val slideListener: DetailRef = DetailRef(this)

    /**
     * The top view found in onViewReady. getSlideOffset hides it while the info panel is up, and
     * onPageDetached shows it again.
     */
    override val detailContainer: ViewGroup get() {
        return mTopView
    }

    /**
     * Computes how far the info panel must slide so it sits just below the image. In portrait the
     * image's on-screen half height is found; an image smaller than the screen in both dimensions
     * is first scaled by the smaller fit ratio. Example: screen 1080×2400, media 540×720. The
     * ratios are 2.0 and 3.33, so the half height is 360×2 = 720. With panel top 2000 and detail
     * top 100, offsetY = 2000 − (1200 + 720) + 100 = 180.
     */
    override fun onImageSizeKnown(mediaWidth: Int, mediaHeight: Int) {
        val context = context ?: return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Real screen height including system bars. Android R and later read the window bounds;
        // older releases read the display's real size.
        val screenHeight = if (VersionUtils.isAndroidR()) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            point.y
        }
        val offsetY = if (!GalleryUtils.isLandscape(context)) {
            val matrics = Resources.getSystem().displayMetrics
            // The shorter display side, so the width is right in either orientation.
            val screenWidth = if (matrics.widthPixels <= matrics.heightPixels) matrics.widthPixels else matrics.heightPixels
            var halfHeight = mediaHeight / 2.0f
            if (mediaWidth < screenWidth && mediaHeight < screenHeight) {
                halfHeight *= Math.min(screenWidth * 1.0f / mediaWidth, screenHeight * 1.0f / mediaHeight)
            }
            mDragBottomLayout.top - ((screenHeight / 2) + halfHeight) + mDragDetailLayout.top
        } else {
            0f
        }
        val matrics = Resources.getSystem().displayMetrics
        // 屏幕真实高度与显示高度之差
        val navigationHeight = screenHeight -
                (if (matrics.widthPixels >= matrics.heightPixels) matrics.widthPixels else matrics.heightPixels)
        // With room below the image, the panel rises by detail height + offsetY + navigation
        // height, e.g. h + 180 + 120. Otherwise, including every landscape case, it rises by the
        // whole panel height.
        val bottomOffset = if (offsetY > 0f) {
            mDragDetailLayout.height + offsetY + navigationHeight
        } else {
            mDragBottomLayout.height.toFloat()
        }
        mBottomInfoOffset = -bottomOffset
    }

    /**
     * A running slideshow counts as a transition, so onItemChanged keeps the play button and
     * progress strip hidden while it runs.
     */
    override fun isTransitionEnabled(): Boolean {
        return mSlideControl.autoPlaying
    }

    override fun observeLiveData() {
        super.observeLiveData()
        val onResult = ItemSelectCallback(this, 1)
        // Bound to the view lifecycle, so the observer goes away with the view. Rename results are
        // handled by ItemSelectCallback kind 1.
        mViewModel.renameResult.observe(viewLifecycleOwner, Observer<Any?> { onResult.invoke(it) })
    }

    /**
     * Skipped while a page animation runs, so the bars do not reappear mid-animation. The play
     * button and progress strip are shown only for videos.
     */
    override fun onPageShown() {
        if (!mPageAnimRunning) {
            mToolbar.visibility = View.VISIBLE
            val item = currentItem
            mPlayBtn.visibility = if (item is VideoItem) View.VISIBLE else View.GONE
            mBottomControlBar.visibility = View.VISIBLE
            mToolbarGradientView.visibility = View.VISIBLE
            mBottomGradientView.visibility = View.VISIBLE
            if (item is VideoItem) {
                mVideoProgressLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemChanged(item: MediaItem?) {
        // A new item starts paused, so the thumb strip ignores position updates until
        // onDetailReady clears the flag.
        mPreViewPause = true
        mPreViewHide = false
        if (item != null) {
            // Posted rather than run at once, so the title and bar updates happen after the
            // current layout pass.
            mTitle.post(DetailUpdateTask(this, item, 0))
            // Set directly before the posted update, so the bar already holds the new favourite
            // state when DetailUpdateTask kind 1 runs.
            mBottomControlBar.mFavorited = item.isFavorite
            mBottomControlBar.post(DetailUpdateTask(this, item, 1))
            val label = item.tag
            // An empty tag shows the add-label prompt in the panel and leaves the bottom label
            // blank.
            if (!TextUtils.isEmpty(label)) {
                mLabel.text = label
                mDragAddLabel.text = label
            } else {
                mDragAddLabel.setText(R.string.detail_drag_add_label)
                mLabel.text = ""
            }

            mDragName.text = item.displayName
            // The path row shows only when the item has neither a cached nor a local file.
            if (!item.hasCachedFile && !item.hasLocalFile) {
                mDragPath.visibility = View.VISIBLE
                mDragPath.text = item.filePath
            } else {
                mDragPath.visibility = View.GONE
            }

            val datetime = cf.a_2.a(item.dateTaken, "yyyy/MM/dd HH:mm:ss")
            mDragTime.text = datetime
            val contentSize = item.size
            // A negative size means it is not known, so the size is taken from the file itself
            // when a path exists. File.length gives 0 for a missing file.
            val size = if (contentSize < 0 && item.filePath != null) {
                val result = item.filePath
                File(result!!).length()
            } else {
                contentSize
            }
            val sizeInfo = android.text.format.Formatter.formatFileSize(requireContext(), size.toLong())
            val width = item.width
            val height = item.height
            // The dimensions are left out when either is 0. Example: "2.4 MB  4000 X 3000", or
            // just "2.4 MB".
            val info = if (width == 0 || height == 0) {
                sizeInfo
            } else "$sizeInfo  $width X $height"
            mDragSize.text = info
            mDragBottomLayout.post(DetailDelayTask(this, 1))
            val isVideo = item is VideoItem
            // Video controls appear only when no page animation and no slideshow is running. Every
            // other item hides them.
            if (isVideo && !mPageAnimRunning &&
                !isTransitionEnabled()) {
                mPlayBtn.visibility = View.VISIBLE
                mVideoProgressLayout.visibility = View.VISIBLE
            } else {
                mPlayBtn.visibility = View.GONE
                mVideoProgressLayout.visibility = View.GONE
            }
            // The wallpaper and print actions exist only in the portrait menu; landscape inflates
            // menu_empty, where findItem returns null. requireContext throws IllegalStateException
            // when the fragment is detached, so the exception is caught and logged.
            try {
                if (!GalleryUtils.isLandscape(requireContext())) {
                    val setAsWallpaper : MenuItem? = mToolbar.menu.findItem(R.id.cgallery_detail_action_setAsWallpaper)
                    setAsWallpaper?.run {
                        isVisible = !isVideo
                    }

                    val printItem : MenuItem? = mToolbar.menu.findItem(R.id.cgallery_detail_action_print)
                    printItem?.run {
                        isVisible = !isVideo
                    }
                }
            } catch(ex : IllegalStateException) {
                Log.e("BaseGalleryDetailFragment","showVideoLayout: $ex")
            }

            // 视频文件处理
            if (isVideo) {
                val videoItem = item as VideoItem
                mPlayBtn.isSelected = false
                mSlideControl.isPaused = true
                mDuration = videoItem.duration
                mVideoTotalTimeView.text = TimeFormatter.formatDuration(mDuration)
                mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
                mVideoThumbView.scrollToPosition(0)
                // Half the duration in whole seconds, using integer division. The count is capped
                // at 20 and never below 1. Example: 90000 ms gives 45, capped to 20. 10000 ms
                // gives 5. 1500 ms gives 0, raised to 1.
                val seconds = mDuration / 1000 / 2
                val num = when {
                    seconds >= 20L -> 20
                    seconds > 0L -> seconds.toInt()
                    else -> 1
                }
                // Example: a 120 px thumbnail width with 5 thumbnails gives a strip width of 600
                // px.
                mTotalWidth = mVideoThumbView.mItemWidth * num
                val uri = videoItem.getPlaybackUri()
                // Thumbnails load only when the item has a playback URI; otherwise the strip keeps
                // whatever it held.
                if (uri != null) {
                    mVideoThumbView.loadThumbnails(uri, mDuration, num)
                }
            }
            // Images always get the edit entry; videos get it only when isShowEdit is set.
            if ((isVideo && isShowEdit) || item is ImageItem) {
                mBottomControlBar.mEditLayout.visibility = View.VISIBLE
            } else {
                mBottomControlBar.mEditLayout.visibility = View.GONE
            }
            mBottomControlBar.mEditAdIcon.post(ValidateInstallationTask(0, mBottomControlBar, isVideo && mEnableEdit))
        }
    }

    /**
     * The mirror of onPageShown: hides the bars and video controls, unless a page animation is
     * running.
     */
    override fun onPageHidden() {
        if (!mPageAnimRunning) {
            mToolbar.visibility = View.GONE
            mBottomControlBar.visibility = View.GONE
            mPlayBtn.visibility = View.GONE
            mToolbarGradientView.visibility = View.GONE
            mBottomGradientView.visibility = View.GONE
            mVideoProgressLayout.visibility = View.GONE
        }
    }

    /**
     * The order matters. The toolbar and bottom bar are found before the menus are inflated and
     * before updateRotateMenu runs. mSlideControl exists only from here on, and
     * isTransitionEnabled and startSlideshow depend on it.
     */
    override fun onViewReady(view: View) {

        val callbackProxy = CallbackProxyProvider.getProxy()
        mEnableEdit = callbackProxy != null

        val context = view.context

        // Themed icons for the flip menu. Each TypedArray is recycled right after reading. A theme
        // without the attribute leaves the drawable null, which updateRotateMenu handles.
        val ta: TypedArray = context.obtainStyledAttributes(intArrayOf(R.attr.detailScreenFlipRotateIcon))
        mFlipIcon = ta.getDrawable(0)
        ta.recycle()

        val tb: TypedArray = context.obtainStyledAttributes(intArrayOf(R.attr.detailScreenFlipUnlockIcon))
        mLockIcon = tb.getDrawable(0)
        tb.recycle()

        //toolbar
        mToolbar = view.findViewById(R.id.gallery_detail_toolbar)
        mToolbar.setNavigationOnClickListener(DetailViewClickListener(this, 0))
        mTitle = view.findViewById(R.id.tv_title)
        mSubTitle = view.findViewById(R.id.tv_subtitle)

        // bottom
        mBottomControlBar = view.findViewById(R.id.gallery_detail_bottom_bar)
        mBottomControlBar.mCallback = bottomBarCallback
        mToolbarGradientView = view.findViewById(R.id.toolbar_gradient)
        mBottomGradientView = view.findViewById(R.id.bottom_bar_gradient_banner)
        mLabel = view.findViewById(R.id.detail_label)

        // The slideshow drives the pager directly and reports back through slideListener.
        mSlideControl = AutoPlayController(SlideShowSettings.getInstance(view.context), viewPager, pageItems, slideListener)
        mPlayBtn = view.findViewById(R.id.detail_play_btn)
        mPlayBtn.setOnClickListener(DetailViewClickListener(this, 1))
        mVideoProgressLayout = view.findViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        mVideoThumbView = view.findViewById(R.id.video_thumb_list)
        mTimeLayout = view.findViewById(R.id.video_time_layout)
        // The strip gets a width-change listener, touch handling (kind 0) and a scroll dispatcher
        // (kind 4). Together these move the video when the strip is dragged.
        mVideoThumbView.mItemWidthChangeListener = ItemUpdateListener(this, 0)
        mVideoThumbView.setOnTouchListener(DetailTouchListener(0, this))
        mVideoThumbView.addOnScrollListener(ScrollDispatcher(4, this))

        mMuteBtn = view.findViewById(R.id.cgallery_detail_video_mute)
        // Selected means sound on. The saved mute state goes into the context's shared player
        // controller, and the click listener receives that same controller.
        mMuteBtn.isSelected = !isMuted
        val controller = PlayerController.getPlayerController(mMuteBtn.context)
        controller.setMuted(isMuted)
        mMuteBtn.setOnClickListener(DetailActionClickListener(this, 0, controller))

        // Landscape hides the banner and subtitle and lets the pager and root view fit the system
        // windows. requireContext and requireView can throw when detached, so the exception is
        // caught and logged.
        try {
            val isLandscape = GalleryUtils.isLandscape(requireContext())
            mBannerAdLayout.visibility = if (!isLandscape) View.VISIBLE else View.GONE
            mSubTitle.visibility = if (!isLandscape) View.VISIBLE else View.GONE
            viewPager.fitsSystemWindows = isLandscape
            requireView().fitsSystemWindows = isLandscape
        } catch(ex : IllegalStateException) {
            Log.e("BaseGalleryDetailFragment","setupOrientation: $ex")
        }

        var toolbarMenuImageView : GiftSwitchView? = null
        var bottomMenuImageView : GiftSwitchView? = null
        val toolbarContext = mToolbar.context
        // In portrait the gift entry lives in the toolbar menu. An items value with a cached file
        // gets the gift-switch menu instead of the normal detail menu.
        if (!GalleryUtils.isLandscape(toolbarContext)) {
            val currentItem = this.items
            if (currentItem != null && currentItem.hasCachedFile) {
                mToolbar.inflateMenu(R.menu.menu_gift_switch)
            } else {
                mToolbar.inflateMenu(R.menu.menu_detail_toolbar)
            }

            mToolbar.setOnMenuItemClickListener(toolbarMenuListener)
            val menuItems : MenuItem? = mToolbar.menu.findItem(R.id.menu_gift_switch)
            if (menuItems != null) {
                toolbarMenuImageView = layoutInflater.inflate(R.layout.layout_toolbar_gift_item, null)
                    .findViewById<GiftSwitchView>(R.id.iv_gift_cover)
                // The gift shows only when it is enabled, not purchased and not hidden. Otherwise
                // both its view and its menu item are hidden.
                if (GiftConfig.isGiftEnabled() && !PromotionUtils.isPurchased() &&
                    !PromotionUtils.isGiftHidden(mToolbar.context)) {
                    toolbarMenuImageView?.run {
                        visibility = View.VISIBLE
                    }
                    PromotionUtils.bindToolbarGift(activity, menuItems, toolbarMenuImageView)
                    menuItems.isVisible = true
                } else {
                    toolbarMenuImageView?.run {
                        visibility = View.GONE
                    }
                    menuItems.isVisible = false
                }
            }
        } else {
            // Landscape keeps the toolbar menu empty and uses the gift view inside the bottom bar.
            mToolbar.inflateMenu(R.menu.menu_empty)
            bottomMenuImageView = mBottomControlBar.findViewById<GiftSwitchView>(R.id.iv_gift_cover)
            bottomMenuImageView?.let { GiftViewHelper.setup(it) }
            if (GiftConfig.isGiftEnabled() && !PromotionUtils.isPurchased() &&
                !PromotionUtils.isGiftHidden(mToolbar.context)) {
                PromotionUtils.bindGift(activity, bottomMenuImageView)
                bottomMenuImageView?.run {
                    visibility = View.VISIBLE
                }
            } else {
                bottomMenuImageView?.run {
                    visibility = View.GONE
                }
            }
        }
        toolbarMenuImageView?.let { GiftViewHelper.setup(it) }
        bottomMenuImageView?.let { GiftViewHelper.setup(it) }

        // Runs after menu inflation, because it looks up the flip item in the toolbar menu.
        updateRotateMenu(context)

        // Full-screen mode pushes the content down by the status-bar height. It also adds a spacer
        // of that height, coloured from systemBarBg, to the root view, so the status-bar area has
        // its own background. The height comes from the system dimen status_bar_height, or 0 when
        // it is absent.
        if (isFullScreen) {
            val resources = view.context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            val layout = view.findViewById<View>(R.id.detail_content_layout) as ViewGroup
            val layoutParams = layout.layoutParams
            // The top margin is applied only when the layout sits in a ConstraintLayout. Any other
            // parent keeps its margin.
            if (layoutParams is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = statusHeight
            }
            layout.setFitsSystemWindows(false)
            mBannerAdLayout.setFitsSystemWindows(false)
            val space = View(view.context)
            space.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight)
            val tc: TypedArray = view.context.obtainStyledAttributes(intArrayOf(R.attr.systemBarBg))
            // The given default colour is used when the theme has no systemBarBg.
            val color: Int = tc.getColor(0, 0xFFFF00FF.toInt())
            tc.recycle()
            space.setBackgroundColor(color)
            (view as? ViewGroup)?.addView(space)
            mStatusHeightView = space
        }

        mDragBottomLayout = view.findViewById(R.id.drag_bottom_layout)
        mDragAddLabel = view.findViewById(R.id.detail_drag_add_label)
        mDragTime = view.findViewById(R.id.detail_drag_item_time)
        mDragName = view.findViewById(R.id.detail_drag_item_name)
        mDragSize = view.findViewById(R.id.detail_drag_item_size)
        mDragPath = view.findViewById(R.id.detail_drag_item_path)
        mDragDetailLayout = view.findViewById(R.id.detail_drag_detail_layout)
        // Tapping the detail area (kind 2) and the label row (kind 3) go to the shared click
        // helper.
        mDragDetailLayout.setOnClickListener(DetailViewClickListener(this, 2))
        mDragAddLabel.setOnClickListener(DetailViewClickListener(this, 3))

        mTopView = view.findViewById(R.id.detail_top_view)
        mToolbarTopView = view.findViewById(R.id.toolbar_top_view)

        // The toolbar's top view always gets the status-bar height, whether or not full-screen
        // mode is on.
        val labelResources = mDragAddLabel.context.resources
        val resourceId = labelResources.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight = if (resourceId > 0) labelResources.getDimensionPixelSize(resourceId) else 0
        val layoutParams = mToolbarTopView.layoutParams
        layoutParams.height = statusHeight
        mToolbarTopView.layoutParams = layoutParams
        // Called last, so a subclass's initView sees every view assigned above.
        initView(view)
    }

    /**
     * Playback has started. Clearing the pause flag lets onPositionChanged move the strip. Two
     * seconds later DetailDelayTask kind 0 runs, unless a page animation is running.
     */
    override fun onDetailReady() {
        mSlideControl.isPaused = true
        mPreViewPause = false
        mPlayBtn.isSelected = true
        if (!mPageAnimRunning) {
            mPlayBtn.postDelayed(DetailDelayTask(this, 0), 2000L)
        }
    }

    /**
     * Only RESULT_OK with a current item is handled. Codes 2, 3, 4 and 8 are write-access grants
     * that resume a pending delete, rename, trash or move. Codes 9 and 16 carry the album picked
     * for a move or a copy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val item = currentItem ?: return
        when (requestCode) {
            2 -> {
                if (VersionUtils.isAndroidR()) {
                    mViewModel.deleteItems(arrayListOf(item))
                }
            }
            3 -> {
                mViewModel.renameItem(item, mNewItemName, mNewItemPath, operationCallback)
            }
            4 -> {
                if (VersionUtils.isAndroidR()) {
                    mViewModel.trashItems(arrayListOf(item))
                }
            }
            7 -> {
                // The cached-file flag is cleared before the item goes to the recycler, and
                // setFavorite then runs on the same one-item list.
                item.hasCachedFile = false
                mViewModel.delete2Recycler(arrayListOf(item))
                mViewModel.setFavorite(arrayListOf(item))
            }
            8 -> {
                mAlbumItem?.let {
                    mViewModel.changeItems(it, selectedItems, operationCallback)
                }
            }
            9 -> {
                if (data != null) {
                    val album = data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                    if (album != null) {
                        // Moving into the album the item already belongs to shows a toast and
                        // changes nothing. Otherwise Android R stores the album and selection and
                        // asks for write access with code 8, while older releases move at once.
                        if (item.bucketId != album.albumType) {
                            mAlbumItem = album
                            selectedItems.clear()
                            selectedItems.addAll(listOf(item))
                            if (VersionUtils.isAndroidR()) {
                                GalleryUtils.requestWriteAccess(this, selectedItems, 8)
                            } else {
                                mViewModel.changeItems(album, arrayListOf(item), operationCallback)
                            }
                        } else {
                            Toast.makeText(context, R.string.cgallery_toast_move_same_album, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            16 -> {
                if (data != null) {
                    val album = data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                    if (album != null) {
                        mViewModel.copyItems(album, arrayListOf(item))
                        // The toast is shown as soon as copyItems is called, without waiting for
                        // any result.
                        Toast.makeText(context, R.string.copy_succeed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Leaving the page stops the slideshow.
     */
    override fun onDetailPaused() {
        mSlideControl.stop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewReady, so the flip mode, auto-rotate state and mute flag are ready
        // when the views and menus are built.
        mSharePreferenceManager = SettingsStore.helper.getCacheInstance(context)
        mRotateModeTemp = mSharePreferenceManager.getScreenFlip()
        isAutoRoateOff = Settings.System.getInt(context.contentResolver, "accelerometer_rotation", 0) == 0
        isMuted = mSharePreferenceManager.defaultPrefs.getBoolean("key-video-play-mute", true)
    }

    /**
     * Playback is restarting. The strip stops following until onDetailReady, the slideshow is
     * unpaused, and the time label and strip go back to zero.
     */
    override fun onDetailStarted() {
        mSlideControl.isPaused = false
        mPreViewPause = true
        mPlayBtn.isSelected = false
        mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
        mVideoThumbView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments keep the defaults: not full screen, no recycler check, and the edit
        // button shown.
        arguments?.let {
            isFullScreen = it.getBoolean("key-full-screen")
            isFromRecycleCheck = it.getBoolean("key-show-recycler_check")
            isShowEdit = it.getBoolean("key-show-video-editor-btn", true)
        }
        // The keys are prefixed with the runtime class name, so each subclass restores only what
        // it saved. The name and path are assigned only when present, leaving the lateinit fields
        // unset otherwise.
        if (savedInstanceState != null) {
            isLockScreen = savedInstanceState.getBoolean(javaClass.simpleName + "key-screen-locked")
            savedInstanceState.getString(javaClass.simpleName + "key-new-item-name")?.let { mNewItemName = it }
            savedInstanceState.getString(javaClass.simpleName + "key-new-item-path")?.let { mNewItemPath = it }
        }
    }

    /**
     * Stopping pauses the strip tracking and shows the play button unselected.
     */
    override fun onDetailStopped() {
        mPlayBtn.isSelected = false
        mPreViewPause = true
    }

    /**
     * Maps the play position to a strip scroll. Within the first half screen the strip stays at
     * item 0 and shifts by the distance. Past that, the rest is split into whole thumbnails plus a
     * remainder. Example: strip 2400, item 120, half screen 540, 30 s of 60 s. That gives 1200 −
     * 540 = 660, so position 660/120 + 1 = 6 and offset 660 % 120 = 60.
     */
    override fun onPositionChanged(playPosition: Long, duration: Long) {
        if (!mPreViewPause) {
            mVideoCurrentTimeView.text = TimeFormatter.formatDuration(playPosition)
            val linearLayoutManager = mVideoThumbView.layoutManager as LinearLayoutManager
            val width_ = mTotalWidth * ((playPosition * 1.0f) / duration)
            var offset = 0
            var position = 0
            if (width_ <= mVideoThumbView.mHalfScreenWidth) {
                position = 0
                offset = width_.toInt()
            } else {
                val temp = width_ - mVideoThumbView.mHalfScreenWidth
                position =
                    ((temp / mVideoThumbView.mItemWidth)).toInt() + 1
                offset =
                    ((temp % mVideoThumbView.mItemWidth)).toInt()
            }
            // The offset is negative, so the target item is pulled left by the remainder.
            linearLayoutManager.scrollToPositionWithOffset(position, -offset)
        }
    }

    /**
     * Restores the total-time label from the stored duration.
     */
    override fun onDetailDestroyed() {
        mVideoTotalTimeView.text = TimeFormatter.formatDuration(mDuration)
    }

    /**
     * The item travels in the arguments under args-items, and the dialog reports back through a
     * DetailRef. It is shown in the child fragment manager, tagged with its class name.
     */
    fun showAddLabelDialog(item: MediaItem) {
        val bundle = Bundle()
        bundle.putParcelable("args-items", item)
        AddLabelDialogFragment().apply {
            arguments = bundle
            callback = DetailRef(this@BaseGalleryDetailFragment)
            val tag = AddLabelDialogFragment::class.java.simpleName
            show(this@BaseGalleryDetailFragment.childFragmentManager, tag)
        }
    }

    /**
     * With flip mode 0 or auto-rotate off, each call swaps portrait and landscape. Otherwise it
     * toggles a lock: locking pins the current orientation, and unlocking returns to
     * SCREEN_ORIENTATION_USER. The icons are refreshed afterwards. A detached fragment makes
     * requireContext throw, which is caught and logged.
     */
    fun changeScreenRotateMode() {
        try {
            val context = requireContext()
            val isLandscape = GalleryUtils.isLandscape(context)
            if (mRotateModeTemp == 0 || isAutoRoateOff) {
                activity?.run {
                    requestedOrientation = if (!isLandscape) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else {
                activity?.run {
                    if (!isLockScreen) {
                        isLockScreen = true
                        requestedOrientation = if (isLandscape) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        isLockScreen = false
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            }

            updateRotateMenu(context)
        } catch(ex : IllegalStateException) {
            Log.e("BaseGalleryDetailFragment","changeScreenRotateMode: $ex")
        }
    }

    /**
     * A playing video is paused and the play button reset before the picker opens. Request code 16
     * returns to the copy branch.
     */
    fun copyToAlbum(item: MediaItem) {
        if (item is VideoItem) {
            val fragment = currentDetailFragment
            fragment?.pauseVideo()
            mPlayBtn.isSelected = false
        }
        openAlbumPicker(16, item)
    }

    /**
     * Opens an external editor, with the MIME family chosen by the item type. Android R and later
     * grant only read access; older releases also grant write. When no app handles the intent, a
     * type-specific toast is shown; other item types get no toast.
     */
    fun editItem(item: MediaItem) {
        activity?.run {
            val intent = Intent(Intent.ACTION_EDIT)
            val isPicture = item is ImageItem
            if (isPicture) {
                intent.setDataAndType(item.getPlaybackUri(), "image/*")
            } else if (item is VideoItem) {
                intent.setDataAndType(item.getPlaybackUri(), "video/*")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            try {
                startActivity(intent)
            } catch (e: Exception) {
                if (isPicture) {
                    Toast.makeText(this, R.string.simple_gallery_no_editor_found, Toast.LENGTH_SHORT).show()
                } else if (item is VideoItem) {
                    Toast.makeText(this, R.string.cgallery_toast_noVideoEditor, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The pager index goes to LiveDataHolder. The name and path are saved only as a pair, when
     * both have been set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LiveDataHolder.saveCurrentIndex(currentIndex)
        outState.putBoolean(javaClass.simpleName + "key-screen-locked", isLockScreen)
        if (::mNewItemName.isInitialized && ::mNewItemPath.isInitialized) {
            outState.putString(javaClass.simpleName + "key-new-item-name", mNewItemName)
            outState.putString(javaClass.simpleName + "key-new-item-path", mNewItemPath)
        }
    }

    /**
     * Same as copyToAlbum, but request code 9 leads to the move branch.
     */
    fun moveToAlbum(item: MediaItem) {
        if (item is VideoItem) {
            val fragment = currentDetailFragment
            fragment?.pauseVideo()
            mPlayBtn.isSelected = false
        }
        openAlbumPicker(9, item)
    }

    /**
     * No-op hook; a subclass gives it a body.
     */
    open fun addItemToAlbum(item: MediaItem) {
    }

    open fun onItemsChanged(items: List<MediaItem>) {
    }

    /**
     * Returning false reports that the item was not handled here.
     */
    open fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * scaleMode 1 is PrintHelper's fit mode. The job is named after the display name, or a
     * fallback string when there is none.
     */
    fun printItem(item: MediaItem) {
        activity?.let {
            val printer = ImagePrinter(it)
            printer.scaleMode = 1
            printer.printBitmap(item.displayName ?: it.getString(R.string.fenvaro_print), item.getPlaybackUri()!!)
        }
    }

    /**
     * Writes the two picker flags into the fragment's own arguments bundle when one exists, so
     * they remain there afterwards. Video items ask the picker to include the movies folder. The
     * result returns to onActivityResult with the given code.
     */
    fun openAlbumPicker(requestCode: Int, item: MediaItem) {
        val intent = Intent(context, GalleryPickerActivity::class.java)
        val isVideo = item is VideoItem
        val args = arguments ?: Bundle()
        args.putBoolean("supportMoviesDir", isVideo)
        args.putBoolean("key-select-album", true)
        intent.putExtras(args)
        startActivityForResult(intent, requestCode, null)
    }

    fun setItemAs(item: MediaItem) {
        if (context == null) {
            return
        }
        // Builds whose display string contains that system name use WallpaperUtils. Every other
        // build offers a chooser for ACTION_ATTACH_DATA with read access to the URI.
        if (Build.DISPLAY.contains("Flyme", false)) {
            // Flyme 系统使用专门的设置壁纸方式
            WallpaperUtils.applyWallpaper(this, item.filePath)
        } else {
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.setDataAndType(item.getPlaybackUri(), item.mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.fenvaro_set_as)))
        }
    }

    /**
     * Android O hides the flip entry entirely. Otherwise portrait with a flip menu item updates
     * the toolbar, and any other case updates the bottom-bar icon. Swap mode shows the rotate
     * icon. Lock mode shows the themed unlock icon while unlocked and ic_nav_rotation_lock while
     * locked.
     */
    fun updateRotateMenu(context : Context) {
        val menuItem : MenuItem? = mToolbar.menu.findItem(R.id.cgallery_detail_action_scree_flip)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            menuItem?.isVisible = false
            mBottomControlBar.screenFlipLayout.visibility = View.GONE
        } else {
            if (mRotateModeTemp == 0 || isAutoRoateOff) {
                mFlipIcon?.run {
                    if (!GalleryUtils.isLandscape(context) && menuItem != null) {
                        menuItem.isVisible = true
                        menuItem.icon = this
                    } else {
                        mBottomControlBar.screenFlipIcon.setImageDrawable(this)
                    }
                }
            } else {
                if (!GalleryUtils.isLandscape(context) && menuItem != null) {
                    menuItem.isVisible = true
                    if (!isLockScreen) {
                        mLockIcon?.let {
                            menuItem.icon = it
                        }
                    } else {
                        menuItem.setIcon(R.drawable.ic_nav_rotation_lock)
                    }
                } else {
                    if (isLockScreen) {
                        mBottomControlBar.screenFlipIcon.setImageResource(R.drawable.ic_nav_rotation_lock)
                    } else {
                        mLockIcon?.let {
                            mBottomControlBar.screenFlipIcon.setImageDrawable(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * For a video that is not playing but whose playback is still active, playback resumes and the
     * slideshow is flagged paused. Indices are rebuilt when empty. When no page animation runs,
     * the host hides and the screen is kept on. The first step is posted after one interval, and
     * autoPlaying is then set, which isTransitionEnabled reads.
     */
    fun startSlideshow() {
        val item = currentItem
        if (item != null && item is VideoItem) {
            val fragment = currentDetailFragment
            if (fragment != null) {
                val videoView = fragment.videoView
                if (!(videoView != null && videoView.playerController.isPlaying())) {
                    val activeView = fragment.videoView
                    if (activeView != null && activeView.playerController.isPlaybackActive()) {
                        fragment.resumeVideo()
                    }
                }
            }
            mSlideControl.isPaused = true
        }
        val controller = mSlideControl
        if (controller.allIndices.isEmpty()) {
            controller.rebuildIndices()
        }
        val listener = controller.detailRef
        if (listener != null) {
            val detailFragment = listener.detail
            if (!detailFragment.mPageAnimRunning) {
                detailFragment.hostRef.hide()
                // 幻灯片播放时保持屏幕常亮
                detailFragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        controller.handler.postDelayed(controller.autoPlayTask, controller.intervalMillis)
        controller.autoPlaying = true
    }

    /**
     * True once the panel has moved more than half its slide distance from its start position.
     * Example: height 600 and offset −800 give a threshold of 400. After onSlide(−500),
     * translationY is 100, and |100 − 600| = 500 exceeds 400.
     */
    override fun isAdSupported(): Boolean {
        return Math.abs(mDragBottomLayout.translationY - mDragBottomLayout.height) > Math.abs((mBottomInfoOffset / 2))
    }

    /**
     * Closes the info panel. Outside an animation it restores the bars, the video controls and, in
     * portrait, the banner; during one only the label returns. Pager swipes are re-enabled, video
     * looping is turned off, and the panel is hidden.
     */
    override fun onPageDetached() {
        if (!mPageAnimRunning) {
            detailContainer.visibility = View.VISIBLE
            getBottomBarView()?.visibility = View.VISIBLE
            currentItem?.let {
                if (it is VideoItem) {
                    mVideoProgressLayout.visibility = View.VISIBLE
                    mPlayBtn.visibility = View.VISIBLE
                }
            }
            if (!GalleryUtils.isLandscape(mBannerAdLayout.context)) {
                mBannerAdLayout.visibility = View.VISIBLE
            }
        } else {
            mLabel.visibility = View.VISIBLE
        }
        viewPager.isUserInputEnabled = true
        val fragment = currentDetailFragment
        if (fragment != null && fragment.mediaItem is VideoItem) {
            fragment.videoView?.setLoop(false)
        }
        mDragBottomLayout.visibility = View.GONE
        isInfoFlipping = false
    }

    /**
     * Offset 0 puts the panel one full height below its layout position. Negative offsets raise
     * it, e.g. height 600 with offset −600 gives translationY 0.
     */
    override fun onSlide(offset: Float) {
        val translationY = mDragBottomLayout.height + offset
        mDragBottomLayout.translationY = translationY
    }

    /**
     * Despite its name, this opens the info panel. It hides the chrome and banner, locks pager
     * swipes, loops a video and shows the panel. It then returns the negative slide distance from
     * onImageSizeKnown.
     */
    override fun getSlideOffset(): Float {
        isInfoFlipping = true
        if (mPageAnimRunning) {
            mLabel.visibility = View.GONE
            hostRef.hide()
        }
        detailContainer.visibility = View.GONE
        getBottomBarView()?.visibility = View.GONE
        if (mVideoProgressLayout.visibility == View.VISIBLE) {
            mVideoProgressLayout.visibility = View.GONE
        }
        viewPager.isUserInputEnabled = false
        mPlayBtn.visibility = View.GONE
        val fragment = currentDetailFragment
        if (fragment != null && fragment.mediaItem is VideoItem) {
            fragment.videoView?.setLoop(true)
        }
        mDragBottomLayout.visibility = View.VISIBLE
        mBannerAdLayout.visibility = View.GONE
        return mBottomInfoOffset
    }

    override fun isVideoMode(): Boolean {
        return true
    }

    /**
     * Swiping is allowed with no current item, or when the item has neither a cached nor a local
     * file.
     */
    override fun isSwipeEnabled(): Boolean {
        val item = currentItem
        return item == null || (!item.hasCachedFile && !item.hasLocalFile)
    }

    /**
     * Video controls follow the full-screen flag, and the status spacer does too, but only in
     * full-screen layout mode. The label is the reverse: it shows only while full screen is on.
     */
    override fun applyFullScreen(fullScreen: Boolean) {
        super.applyFullScreen(fullScreen)
        mPreViewHide = true
        val item = currentItem
        if (item is VideoItem) {
            mPlayBtn.visibility = if (fullScreen) View.GONE else View.VISIBLE
            mVideoProgressLayout.visibility = if (fullScreen) View.GONE else View.VISIBLE
        }
        mToolbarGradientView.visibility = if (fullScreen) View.GONE else View.VISIBLE
        mBottomGradientView.visibility = if (fullScreen) View.GONE else View.VISIBLE
        if (isFullScreen) {
            mStatusHeightView?.run {
                visibility = if (fullScreen) View.GONE else View.VISIBLE
            }
        }
        mLabel.visibility = if (!fullScreen) View.GONE else View.VISIBLE
    }

    /**
     * Null in landscape, so callers use a safe call and leave the bar alone there.
     */
    override fun getBottomBarView(): ViewGroup? {
        return if (!GalleryUtils.isLandscape(mBottomControlBar.context)) {
            mBottomControlBar
        } else {
            null
        }
    }

    // The names the detail screen's Java helpers (DetailDelayTask, DetailTouchListener,
    // DetailUpdateTask, DetailActionClickListener, DetailMenuClickListener, ItemSelectCallback,
    // GalleryDetailFragment, ViewActionDelegate) and ScrollDispatcher use for the state above.
    // The views keep their m-names inside this class.
    private var mBottomControlBar: GalleryDetailBottomControlBar get() = bottomControlBar; set(value) { bottomControlBar = value }
    private var mPlayBtn: AppCompatImageView get() = playButton; set(value) { playButton = value }
    private var mTimeLayout: View get() = videoTimeLayout; set(value) { videoTimeLayout = value }
    private var mSharePreferenceManager: SettingsStore get() = sharePreferenceManager; set(value) { sharePreferenceManager = value }
    private var isFromRecycleCheck: Boolean get() = showRecyclerCheck; set(value) { showRecyclerCheck = value }
    private var mMuteBtn: AppCompatImageView get() = muteButton; set(value) { muteButton = value }
    private var mDragBottomLayout: ViewGroup get() = dragBottomLayout; set(value) { dragBottomLayout = value }

    /**
     * True while the video is held paused: from an item change, onDetailStarted or onDetailStopped
     * until onDetailReady, while the thumb strip is touched, or after the play button paused it
     * (mPreViewPause). The thumb strip seeks the video only while it is set.
     */
    @JvmField var isPausedBySeek = false

    /** Whether the video was already paused when a touch on the thumb strip began. */
    @JvmField var wasPausedBeforeSeek = false

    /**
     * Checked before a delayed resume after a seek; nothing in this screen sets it, so the resume
     * always runs when the seek paused the video.
     */
    @JvmField var isPlaybackEnded = false

    /** The play button's name for isPausedBySeek. */
    var isPaused: Boolean get() = isPausedBySeek; set(value) { isPausedBySeek = value }

    /** True while the thumb strip scrolls (ScrollDispatcher kind 4); the bars stay shown meanwhile. */
    var isVideoLoaded: Boolean get() = mIsPlayerPrepared; set(value) { mIsPlayerPrepared = value }

    /** Cleared when the thumb strip stops scrolling; the bars stay shown while it is set. */
    var isCoverShown: Boolean get() = mPreViewCover; set(value) { mPreViewCover = value }

    /** Set by applyFullScreen and cleared by an item change; the bars stay shown while it is set. */
    val isVisibilityPending: Boolean get() = mPreViewHide

    val videoThumbView: VideoThumbnailView get() = mVideoThumbView
    val thumbTotalWidth: Int get() = mTotalWidth
    val videoCurrentTimeView: TextView get() = mVideoCurrentTimeView
    val videoDuration: Long get() = mDuration

    /** The pager position (currentIndex) for the Java helpers, which are not subclasses. */
    var currentPosition: Int get() = currentIndex; set(value) { currentIndex = value }

    /**
     * Gives the Java helpers the same activity-scoped model this fragment uses.
     */
    fun getViewModel(): RenameViewModel = mViewModel

    /** Closes the info panel that was dragged up (see onPageDetached). */
    fun closeDragBottomLayout() {
        onPageDetached()
    }

    /** The bottom bar's info button: the media details sheet for the current item. */
    fun showDetailDialog() {
        val item = currentItem ?: return
        com.google.android.gms.internal.ads.h_2.l(item).show(childFragmentManager, app.dialog2.MediaDetailDialog::class.java.simpleName)
    }

    /** The delete job's result (ViewActionDelegate 2): the deleted items go to deleteItems. */
    fun onDeleteDone(items: List<MediaItem>) {
        deleteItems(items)
    }

    /** The subclass's layout (GalleryDetailFragment: fragment_detail). */
    abstract fun getLayoutResId(): Int

    /**
     * The base class reads the layout through this, so each subclass's getLayoutResId decides the
     * inflated layout.
     */
    override val layoutId: Int get() = getLayoutResId()

    /** Extra view setup of a subclass, run at the end of onViewReady. */
    open fun initView(view: View) {
    }

    /** Moves the item to the private album (GalleryDetailFragment); kept here as addItemToAlbum. */
    open fun moveToPrivate(item: MediaItem) {
        addItemToAlbum(item)
    }

    /**
     * The items a job has just handled for deletion (ViewActionDelegate 2 via onDeleteDone): a
     * subclass removes them (GalleryDetailFragment); kept here as onItemsChanged.
     */
    open fun deleteItems(items: List<MediaItem>) {
        onItemsChanged(items)
    }

    /** The info panel is up from getSlideOffset until onPageDetached. */
    override fun isInfoShown(): Boolean = isInfoFlipping

    // The menu listeners' names for the actions above.
    fun showSlideshowPicker(item: MediaItem) = showAddLabelDialog(item)
    /**
     * moveToPrivate calls addItemToAlbum, which does nothing unless a subclass overrides one of
     * them.
     */
    fun onItemShown(item: MediaItem) = moveToPrivate(item)
    fun playVideoItem(item: MediaItem) = copyToAlbum(item)
    /**
     * Runs moveToAlbum, so it opens the album picker with request code 9 and removes nothing here.
     */
    fun deleteItem(item: MediaItem) = moveToAlbum(item)
}
