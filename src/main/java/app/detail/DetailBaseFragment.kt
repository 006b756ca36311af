package app.detail

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.album4.LiveDataHolder
import app.delegate.ViewActionDelegate
import app.media4.ImageItem
import app.media4.MediaItem
import app.media4.VideoItem
import app.photo.detail.CameraSimpleDetailFragment
import util.DbUtil
import app.transition.DetailPageTransition
import app.util.DeviceCpuInfo
import util.EventBusHelper
import com.fenvaro.promotion.ads.helper.AdsHelper
import gallery.ai.photoeditor.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

/**
 * Base screen for a full-screen pager of media items. It inflates the layout, rates the device
 * once, wires the pager to pageItems through DetailPagerAdapter, and leaves item-specific work to
 * subclasses through the abstract and no-op hooks below. Subclasses must supply detailContainer,
 * isVideoMode, onViewReady and onItemChanged.
 */
abstract class DetailBaseFragment : Fragment() {

    companion object {
        const val ZERO = 0
    }

    // Enter and exit transitions, both allowed to overlap
    init {
        enterTransition = DetailPageTransition()
        exitTransition = DetailPageTransition()
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    /**
     * Assigned in onCreateView from R.id.detail_pager; any access before the view exists throws.
     */
    lateinit var viewPager: ViewPager2

    /**
     * Built in onViewCreated around pageItems, so it must not be read earlier;
     * getCurrentDetailFragment reads it.
     */
    lateinit var pagerAdapter: DetailPagerAdapter
    /**
     * Read from the "args-items" Parcelable argument in onCreate; stays null when no arguments
     * were passed.
     */
    @JvmField var items: MediaItem? = null
    /**
     * Index into pageItems of the page shown. It is restored from the saved state in onCreate and
     * updated by pageChangeCallback. It is not range-checked when set, so getCurrentItem checks
     * it.
     */
    @JvmField protected var currentIndex = 0
    @JvmField
    internal var transitionRunning = false
    lateinit var bannerAdLayout: FrameLayout


    lateinit var audioManager: AudioManager
    @JvmField
    internal var restoringState = false
    @JvmField
    internal var restoredItem: MediaItem? = null


    internal lateinit var mainView: View
    @JvmField
    internal var fullScreen = false

    /**
     * The same list instance is handed to DetailPagerAdapter, so changes made to it are what the
     * pager shows once the adapter is notified.
     */
    @JvmField val pageItems: ArrayList<MediaItem> = ArrayList()
    /**
     * Posts on the main thread; its pending retries are dropped in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Overwritten in onAttach with DeviceCpuInfo.deviceLevel, so after attach it holds 0, 1 or 2
     * from the rating there.
     */
    @JvmField var performanceLevel = 1



    /**
     * Returns the page fragment of currentIndex only when it is resumed. A page still being
     * created, or one that is paused, yields null, which showCurrentItem treats as "try again
     * later".
     */
    fun getCurrentDetailFragment(): DetailItemFragment? {
        if (!isAdded || isDetached) return null
        // Matches the tag ViewPager2's fragment adapter gives each page, "f" plus its item id, so
        // the live page is found without holding a reference to it.
        val tag = "f" + pagerAdapter.getItemId(currentIndex)
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment is DetailItemFragment && !fragment.isDetached && fragment.isResumed) {
            return fragment
        }
        return null
    }


    /**
     * Handed to every page through the adapter.
     */
    @JvmField val hostRef = DetailUiHelper(this)

    /**
     * Passed to each page through the adapter as the listener for its swipe-down drags; see the
     * drag methods below.
     */
    private val adsCallback = ViewActionDelegate(1, this)

    @get:LayoutRes
    protected open val layoutId: Int get() {
        return R.layout.fragment_detail_base
    }

    /**
     * The default of 0 means the screen has no info panel, so startInfoDrag returns false.
     */
    protected open fun getSlideOffset(): Float {
        return 0f
    }

    protected abstract fun isVideoMode(): Boolean

    /**
     * The default false turns off both the swipe-down drag and the dismiss, through isDragAllowed
     * and isDismissAllowed.
     */
    protected open fun isSwipeEnabled(): Boolean {
        return false
    }

    protected abstract fun onViewReady(view: View)

    /**
     * Both observers use ListUpdateHandler, with modes 0 and 1, and are tied to the view
     * lifecycle, so they stop when the view is destroyed.
     */
    protected open fun observeLiveData() {
        LiveDataHolder.selectionLiveData.observe(viewLifecycleOwner, FunctionObserver(ListUpdateHandler(this, 0), 0))
        LiveDataHolder.mediaListLiveData.observe(viewLifecycleOwner, FunctionObserver(ListUpdateHandler(this, 1), 0))
    }

    open fun onImageSizeKnown(width: Int, height: Int) {
        // no-op
    }

    protected open fun onPageShown() {
        // no-op
    }

    protected open fun onSlide(slideOffset: Float) {
        // no-op
    }

    /**
     * A null default means hideBars, showBars and applyFullScreen only toggle detailContainer and
     * the banner.
     */
    protected open fun getBottomBarView(): ViewGroup? {
        return null
    }

    abstract val detailContainer: ViewGroup

    /**
     * Full screen paints the fragment view and the pager opaque black and hides the banner, the
     * bottom bar and detailContainer. Leaving it reads R.attr.detailWindowBg from the theme, with
     * a fixed fallback color when the attribute is missing.
     */
    protected open fun applyFullScreen(enabled: Boolean) {
        val backgroundColor = if (enabled) {
            -0x1000000
        } else {
            val typedArray =
                viewPager.context.obtainStyledAttributes(intArrayOf(R.attr.detailWindowBg))
            // The recycle call must follow getColor, because the TypedArray is pooled.
            val color = typedArray.getColor(0, -0xff01)
            typedArray.recycle()
            color
        }
        blackBackground = enabled
        view?.setBackgroundColor(backgroundColor)
        viewPager.setBackgroundColor(backgroundColor)
        val showAds = !enabled
        bannerAdLayout.visibility = if (showAds) View.VISIBLE else View.GONE
        getBottomBarView()?.let { it.visibility = if (showAds) View.VISIBLE else View.GONE }
        detailContainer.visibility = if (showAds) View.VISIBLE else View.GONE
        // Checked last, so the ad-free state hides the banner even when leaving full screen.
        if (DbUtil.isAdFree(bannerAdLayout.context)) {
            bannerAdLayout.visibility = View.GONE
        }
    }

    /**
     * The default false makes endInfoDrag always take the panel down.
     */
    protected open fun isAdSupported(): Boolean {
        return false
    }

    protected open fun onDetailReady() {
        // no-op
    }

    protected open fun onDetailStarted() {
        // no-op
    }

    open fun onPositionChanged(position: Long, duration: Long) {
        // no-op
    }

    protected open fun onPageHidden() {
        // no-op
    }

    protected open fun onDetailPaused() {
        // no-op
    }

    protected open fun onDetailStopped() {
        // no-op
    }

    protected open fun onPageDetached() {
        // no-op
    }

    protected open fun onDetailDestroyed() {
        // no-op
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Rate the device once from its total memory and its highest CPU clock
        if (!DeviceCpuInfo.initialized) {
            // The rating combines a memory level and a CPU level; -1 marks it as undecided while
            // this block runs.
            DeviceCpuInfo.deviceLevel = -1
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // totalMem is in bytes, so dividing by 1048576 gives MiB. For example, 3,758,096,384
            // bytes is 3584, which falls in the 4000 band and gives level 2.
            val totalMemoryMb = memoryInfo.totalMem / 1048576L
            // Stays 3 unless the fastest core runs at 2500 MHz or less.
            var cpuLevel = 3
            val memoryLevel = if (totalMemoryMb <= 2000L) {
                0
            } else if (totalMemoryMb <= 3000L) {
                1
            } else if (totalMemoryMb <= 4000L) {
                2
            } else if (totalMemoryMb <= 6000L) {
                3
            } else {
                4
            }
            // The hardware name is read but not used
            @Suppress("UNUSED_VARIABLE")
            val hardware: String = run {
                // Only the last line of /proc/cpuinfo is kept. If it contains "Hardware", the text
                // after the first colon and its whitespace is taken; otherwise Build.HARDWARE is
                // used.
                try {
                    BufferedReader(FileReader("/proc/cpuinfo")).use { reader ->
                        var lastLine = ""
                        while (true) {
                            val line = reader.readLine() ?: break
                            lastLine = line
                        }
                        if (lastLine.contains("Hardware")) {
                            return@run lastLine.split(Regex(":\\s+"), 2)[1]
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Build.HARDWARE
            }
            // Highest cpuinfo_max_freq over all cores, in kHz as the kernel cpufreq files report
            // it; it stays -1 until one is read.
            var maxFrequency = -1
            try {
                var cpuIndex = 0
                while (true) {
                    // The core count comes from the "possible" file, then the "present" file, then
                    // the number of entries the filter accepts in the cpu directory. A security or
                    // null failure gives -1, which ends the loop at once. The count is read again
                    // on every pass.
                    val coreCount = try {
                        var count = DeviceCpuInfo.readCoreCount("/sys/devices/system/cpu/possible")
                        if (count == -1) {
                            count = DeviceCpuInfo.readCoreCount("/sys/devices/system/cpu/present")
                        }
                        if (count == -1) {
                            count = File("/sys/devices/system/cpu/").listFiles(DeviceCpuInfo.cpuFileFilter)!!.size
                        }
                        count
                    } catch (e: SecurityException) {
                        -1
                    } catch (e: NullPointerException) {
                        -1
                    }
                    if (cpuIndex >= coreCount) {
                        break
                    }
                    // A core without a readable frequency file is skipped; the scan goes on with
                    // the next core.
                    val file = File("/sys/devices/system/cpu/cpu$cpuIndex/cpufreq/cpuinfo_max_freq")
                    if (file.exists() && file.canRead()) {
                        val buffer = ByteArray(128)
                        val stream = FileInputStream(file)
                        try {
                            stream.read(buffer)
                            var length = 0
                            // Only the leading digits are parsed, so the trailing newline ends the
                            // number. For example, "2841600\n" parses to 2841600.
                            while (Character.isDigit(buffer[length].toInt()) && length < 128) {
                                length++
                            }
                            val frequency = Integer.parseInt(String(buffer, 0, length))
                            if (frequency > maxFrequency) {
                                maxFrequency = frequency
                            }
                        } catch (e: NumberFormatException) {
                        } finally {
                            stream.close()
                        }
                    }
                    cpuIndex++
                }
                // Fall back to the "cpu MHz" entry of /proc/cpuinfo
                if (maxFrequency == -1) {
                    // Used only when no core file gave a frequency; it reads at most the first
                    // 1024 bytes of /proc/cpuinfo.
                    val stream = FileInputStream("/proc/cpuinfo")
                    try {
                        var megahertz = -1
                        val buffer = ByteArray(1024)
                        try {
                            val read = stream.read(buffer)
                            var lineStart = 0
                            // Walks the bytes. At the start of the buffer and after each newline
                            // (10), it compares the line with "cpu MHz" byte by byte.
                            search@ while (lineStart < read) {
                                val current = buffer[lineStart].toInt()
                                if (current == 10 || lineStart == 0) {
                                    if (current == 10) {
                                        lineStart++
                                    }
                                    var position = lineStart
                                    while (position < read) {
                                        val offset = position - lineStart
                                        if (buffer[position].toInt() != "cpu MHz"[offset].code) {
                                            break
                                        }
                                        // Offset 6 is the seventh character, so the whole key has
                                        // matched. extractValue reads the number from there, and
                                        // the outer search stops.
                                        if (offset == 6) {
                                            megahertz = DeviceCpuInfo.extractValue(position, buffer)
                                            break@search
                                        }
                                        position++
                                    }
                                }
                                lineStart++
                            }
                        } catch (e: IOException) {
                        } catch (e: NumberFormatException) {
                        }
                        // Megahertz times 1000 gives kHz, matching the core files. When nothing
                        // was found, -1 becomes -1000 and leaves maxFrequency unchanged.
                        val frequency = megahertz * 1000
                        if (frequency > maxFrequency) {
                            maxFrequency = frequency
                        }
                    } finally {
                        stream.close()
                    }
                }
            } catch (e: IOException) {
                // An I/O failure drops any frequency found so far, which rates the CPU at level 0.
                maxFrequency = -1
            }
            // Integer division turns -1, or any value under 1000 kHz, into 0 MHz, which lands in
            // level 0.
            val frequencyMhz = maxFrequency / 1000
            if (frequencyMhz <= 1600) {
                cpuLevel = 0
            } else if (frequencyMhz <= 2000) {
                cpuLevel = 1
            } else if (frequencyMhz <= 2500) {
                cpuLevel = 2
            }
            // Memory level 0 or 1, or CPU level 0, gives 0. With memory level 2, any other CPU
            // level gives 1. Above memory level 2, CPU level 2 or 3 gives 2, and CPU level 1 gives
            // 1. Example: 3584 MiB (2) with 2841 MHz (3) yields 1, and 8000 MiB (4) with 2841 MHz
            // yields 2.
            if (memoryLevel != 0 && memoryLevel != 1 && cpuLevel != 0) {
                if (memoryLevel == 2 && cpuLevel >= 1) {
                    DeviceCpuInfo.deviceLevel = 1
                } else if (memoryLevel > 2) {
                    DeviceCpuInfo.deviceLevel = if (cpuLevel > 1) 2 else 1
                }
            } else {
                DeviceCpuInfo.deviceLevel = 0
            }
        }
        // Set after the block, so later attaches read the stored level instead of rating again.
        DeviceCpuInfo.initialized = true
        performanceLevel = DeviceCpuInfo.deviceLevel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            items = args.getParcelable("args-items")
        }

        val activity = activity
        if (activity != null) {
            // Postpones the activity's enter transition; it only runs once something starts the
            // postponed transition.
            ActivityCompat.postponeEnterTransition(activity)
            // ImageRevealTransitionListener is added only when the window has a shared-element
            // enter transition.
            activity.window.sharedElementEnterTransition
                ?.addListener(ImageRevealTransitionListener(this))
        }
        restoringState = savedInstanceState != null
        if (savedInstanceState != null) {
            // The keys carry the runtime class's simple name, the same prefix onSaveInstanceState
            // writes, so each subclass reads back its own entries.
            val className = this::class.java.simpleName
            currentIndex = savedInstanceState.getInt("${className}key-detail-index")
            restoredItem =
                savedInstanceState.getParcelable("${className}key-detail-item")
        }
    }

    protected open fun isTransitionEnabled(): Boolean {
        return false
    }

    /**
     * Final, so every subclass gets the same root. A subclass layoutId must still contain
     * R.id.detail_pager, or the cast throws.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(layoutId, container, false)
        mainView = rootView
        viewPager = rootView.findViewById<View>(R.id.detail_pager) as ViewPager2
        return mainView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val className = this::class.java.simpleName
        outState.putInt("${className}key-detail-index", currentIndex)
        // The item is stored only when currentIndex is inside pageItems; otherwise restoredItem
        // comes back null after a restore.
        getCurrentItem()?.let {
            outState.putParcelable("${className}key-detail-item", it)
        }
    }

    fun getCurrentItem(): MediaItem? {
        // Covers an empty list and a saved index that lies past the end of the current list.
        if (currentIndex < 0 || currentIndex >= pageItems.size) {
            return null
        }
        return pageItems[currentIndex]
    }

    protected open fun isFullScreenTransition(): Boolean {
        // CameraSimpleDetailFragment takes the other branch in onViewCreated, so its bars start
        // fully opaque.
        return this !is CameraSimpleDetailFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request code and result code.
        DbUtil.notifyResult(this, true)
    }

    protected abstract fun onItemChanged(item: MediaItem?)

    /**
     * Starts the current page. A video gets its URI, its looping flag and a prepare call, with
     * play on prepared. An image gets a delayed reveal and reports its size to the owning screen.
     */
    fun showCurrentItem() {
        val detailFragment = getCurrentDetailFragment()
        // The page may not be resumed yet right after a selection or a restore, so this retries
        // every 100 ms until it is.
        if (detailFragment == null) {
            handler.postDelayed(
                Runnable { showCurrentItem() },
                100L
            )
            return
        }

        val item = detailFragment.getMediaItem()
        if (item is VideoItem) {
            detailFragment.resumeAfterRestart = false
            val videoUri = item.playbackUri
            if (videoUri != null) {
                detailFragment.playWhenPrepared = true
                // The still image is kept visible while the video prepares.
                detailFragment.getImageView().visibility = View.VISIBLE
                val videoView = detailFragment.getVideoView()
                if (videoView != null) {
                    val pagerCallback = detailFragment.pagerCallback
                    // The video loops only when the page belongs to a DetailSelectFragment screen.
                    val looping = pagerCallback != null && pagerCallback.fragment is DetailSelectFragment
                    videoView.videoUri = videoUri
                    videoView.looping = looping
                    videoView.prepare()
                }
            }
        } else if (item is ImageItem) {
            detailFragment.getImageView().postDelayed(
                ImageRevealRunnable(detailFragment, 1),
                500L
            )
            // A null drawable means the picture has no image yet, so no size is reported here.
            // startInfoDrag reports it again later.
            val drawable = detailFragment.getImageView().drawable
            if (drawable != null) {
                val pagerCallback = detailFragment.pagerCallback
                if (pagerCallback != null) {
                    pagerCallback.fragment.onImageSizeKnown(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                }
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first, because applyFullScreen, hideBars and onDestroyView all use it.
        bannerAdLayout =
            view.findViewById<View>(R.id.detail_banner_ad_layout) as FrameLayout
        val application = EventBusHelper.getApplication(view.context)
        if (application != null) {
            val adsHelper = AdsHelper.getInstance(application)
            AdsHelper.loadBannerAd(adsHelper, view.context, bannerAdLayout)
        }
        // The ad-free state hides the banner even though the banner ad was requested above.
        bannerAdLayout.visibility = if (DbUtil.isAdFree(view.context)) View.GONE else View.VISIBLE

        val childManager = childFragmentManager
        val lifecycleOwner = viewLifecycleOwner
        // The adapter is tied to the view lifecycle, so its page fragments follow the view and not
        // the fragment.
        pagerAdapter = DetailPagerAdapter(
            childManager,
            lifecycleOwner.lifecycle,
            pageItems,
            hostRef,
            adsCallback
        )
        viewPager.adapter = pagerAdapter
        // Keeps one page on each side alive, so neighbours are built before they are swiped to.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(
            pageChangeCallback
        )
        // Subclass setup runs before the LiveData observers, so their callbacks find the subclass
        // views ready.
        onViewReady(view)
        observeLiveData()
        if (isFullScreenTransition()) {
            val bottomContainer = detailContainer
            // With the full-screen transition, both bars start fully transparent and the status
            // bar is made transparent. They stay that way until other code raises their alpha.
            bottomContainer.alpha = 0f
            val bottomSheet = getBottomBarView()
            bottomSheet?.alpha = 0f
            activity?.window?.statusBarColor = 0

            activity?.let {
                ActivityCompat.setEnterSharedElementCallback(
                    it,
                    SharedElementHelper(0, this)
                )
            }
        } else {
            detailContainer.alpha = 1f
            getBottomBarView()?.alpha = 1f
        }
    }


    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending showCurrentItem retries, so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        val context = context
        if (context != null) {
            val app = EventBusHelper.getApplication(context)
            if (app != null) {
                // Uses bannerAdLayout, so this relies on onViewCreated having run.
                AdsHelper.getInstance(app).releaseBanner(bannerAdLayout)
            }
        }
    }


    /** The subclasses' name for bannerAdLayout. */
    protected val mBannerAdLayout: FrameLayout get() = bannerAdLayout

    /** The subclasses' name for the full-screen flag (transitionRunning). */
    protected val mPageAnimRunning: Boolean get() = transitionRunning

    /** The page helper under the name the posted bar-hiding task (DismissCallback 14) uses. */
    val controlBar: DetailUiHelper get() = hostRef

    // Checked before that task hides the bars; nothing in this screen sets them.
    @JvmField var isReleased = false
    open var isSeeking = false
    @JvmField var isScaling = false

    // Swipe-down-to-dismiss, reported by every page through ViewActionDelegate(1, this).
    /** True while a page is being dragged. */
    @JvmField var dragging = false
    /** True while the screen shows its full-screen black background (set by applyFullScreen). */
    @JvmField var blackBackground = false

    /** The toolbar and bottom bar are shown (not full screen). */
    fun isBarsShown(): Boolean = !transitionRunning

    /** Hides the bars for the time of a drag, without leaving or entering full screen. */
    fun hideBars() {
        // Only visibility changes. The full-screen flags and the backgrounds stay as they were.
        detailContainer.visibility = View.GONE
        getBottomBarView()?.visibility = View.GONE
    }

    /**
     * Undoes hideBars without checking full screen, so calling it in full screen shows the bars
     * over the black background.
     */
    fun showBars() {
        detailContainer.visibility = View.VISIBLE
        getBottomBarView()?.visibility = View.VISIBLE
    }

    /** A page may start a swipe-down when this screen allows swiping for its item. */
    fun isDragAllowed(): Boolean = isSwipeEnabled()

    /**
     * Gives the same answer as isDragAllowed: a screen that allows the swipe also allows the
     * dismiss.
     */
    fun isDismissAllowed(): Boolean = isSwipeEnabled()

    fun getDragStartValue(): Float = 0f

    fun handleDragScale(scale: Float) {
        // no-op: the page scales itself
    }

    fun handleDragRelease() {
        // Only the flag is cleared here; bars hidden by hideBars stay hidden until showBars is
        // called.
        dragging = false
    }

    /** The current item as Kotlin subclasses read it (a property; Java keeps getCurrentItem()). */
    val currentItem: MediaItem?
        @JvmName("currentItemValue") get() = getCurrentItem()

    /** The current page fragment as Kotlin subclasses read it (Java keeps getCurrentDetailFragment()). */
    val currentDetailFragment: DetailItemFragment?
        @JvmName("currentDetailFragmentValue") get() = getCurrentDetailFragment()

    /** The subclasses' name for transitionRunning: the shared-element transition is running. */
    val isAnimating: Boolean get() = transitionRunning

    /** The page fragment of the current item (the touch and delay tasks' name). */
    fun getCurrentItemFragment(): DetailItemFragment? = getCurrentDetailFragment()

    /**
     * Asks the system for write access to the current item before it is renamed to name/path; the
     * answer comes back to onActivityResult under requestCode, which runs the rename.
     */
    fun startEditor(name: String, path: String, requestCode: Int) {
        // Does nothing when there is no current item; name and path are not used in this method.
        val item = getCurrentItem() ?: return
        // This DbUtil is app.db.DbUtil, not the util.DbUtil imported above.
        app.db.DbUtil.requestMediaAccess(this, arrayListOf(item), requestCode)
    }

    /**
     * The item's info panel, dragged from a page (DismissFrameLayout): startInfoDrag shows it and
     * takes its fully shown offset from the subclass (getSlideOffset; false when the screen has no
     * panel), dragInfo moves it with the finger (onSlide), and endInfoDrag keeps it up when it was
     * let go past half its way (isAdSupported) and takes it down otherwise (onPageDetached).
     */
    private var infoOffset = 0f
    /**
     * The slide value at which the drag began: the panel's full offset when it was already up,
     * otherwise 0.
     */
    private var infoDragStart = 0f

    /** Whether the info panel is up; a subclass with a panel answers. */
    open fun isInfoShown(): Boolean = false

    /**
     * Returns true when the screen has a panel to drag, meaning a negative offset. Otherwise it
     * calls onPageDetached and returns false, and dragInfo should not follow.
     */
    fun startInfoDrag(): Boolean {
        val shown = isInfoShown()
        // The offset follows the shown picture's size, which may have come after its page was
        // selected (the first page's always does).
        getCurrentDetailFragment()?.imageView?.drawable?.let { onImageSizeKnown(it.intrinsicWidth, it.intrinsicHeight) }
        // Read after the size refresh above, because the offset depends on the picture's size.
        infoOffset = getSlideOffset()
        infoDragStart = if (shown) infoOffset else 0f
        if (infoOffset < 0f) {
            return true
        }
        onPageDetached()
        return false
    }

    fun dragInfo(dy: Float) {
        // Clamps between the full offset and 0. Example: with an offset of -600 and the panel up,
        // the drag starts at -600, and dy 200 gives -400. With the panel down, it starts at 0, and
        // dy 50 clamps to 0.
        onSlide((infoDragStart + dy).coerceIn(infoOffset, 0f))
    }

    fun endInfoDrag() {
        // The subclass's isAdSupported answer decides whether the panel stays up; if it does, the
        // panel snaps to the full offset.
        if (isAdSupported()) {
            onSlide(infoOffset)
        } else {
            onPageDetached()
        }
    }

    /** A page's video stopped (for a drag): the screen updates its play controls. */
    fun pauseVideo() {
        onDetailStopped()
    }

    /**
     * Follows the pager: a newly selected page becomes the current item (its video is started by
     * showCurrentItem, the page left is paused), and the controls hide while the user drags.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The page last shown here. The pager reports its first page once the list has come
        // (currentIndex is already 0 then, and the page may already be resumed), so the current
        // index alone cannot tell a page that was shown from one that was not.
        private var shownPage = -1

        override fun onPageSelected(position: Int) {
            // Ignores a repeated report of the page already handled, so its video is not paused
            // and restarted.
            if (position == shownPage) {
                return
            }
            // Runs before currentIndex changes, because getCurrentDetailFragment looks up the page
            // at currentIndex, which here is still the page being left.
            getCurrentDetailFragment()?.pauseVideo()
            shownPage = position
            currentIndex = position
            restoredItem = getCurrentItem()
            // The subclass sees the new item before showCurrentItem starts it.
            onItemChanged(restoredItem)
            showCurrentItem()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Idle means the pager has settled. The dragging and settling states both call
            // onPageHidden.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                onPageShown()
            } else {
                onPageHidden()
            }
        }
    }

}
