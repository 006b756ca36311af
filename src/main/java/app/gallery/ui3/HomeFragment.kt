/*
 * Runs the gallery home screen: a four-page ViewPager2 of photos, videos, albums and time
 * fragments, with a toolbar, a bottom navigation and a selection bar that replaces both while
 * pages are in select mode. Bottom-navigation taps move the pager through bottomNavListener, and
 * pager moves update the navigation and the toolbar items through pageChangeCallback. Pages report
 * select mode and selection counts over the event bus, which is registered only between onStart
 * and onStop. The select state is saved to the bundle, restored in onCreate and replayed in
 * onViewCreated. On the first creation in a process the fragment also starts an update check and
 * gift loading, and the loaded gift count comes back through onGiftsLoaded into the toolbar badge.
 */
package app.gallery.ui3

import app.ui.click.DetailPagerAdapter
import app.gallery.album.AlbumHomeFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.gallery2.CameraFragment
import com.fenvaro.app.gallery.widget.Gallery5HomeBottomNavigation
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import gift.GiftConfig as GiftFeatureHelper
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.event.ViewPagerEnabledEvent
import config.FeatureFlags
import gallery.ai.photoeditor.R
import model.GiftsLoadListener
import app.gallery.media.OnMediaFragmentListener
import app.animation2.LottieSwapListener
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionChecker
import gift.PackageUtils
import tasks.RestartRunnable
import app.delegate.TimeScrollFragment
import util.EventBusHelper
import app.feed.MediaViewModel
import app.child.ChildFragmentAttacher
import app.child.PhotosFragment
import app.dialog.SortDialog
import app.settings.SettingsActivity

class HomeFragment : CameraFragment(), OnMediaFragmentListener, GiftsLoadListener {

    /**
     * Shared with the host activity, so every fragment of that activity that asks for it gets the
     * same instance.
     */
    val mediaViewModel: MediaViewModel by activityViewModels()

    /**
     * Set only in onResume when gifts are enabled and the menu has the gift item; otherwise it
     * stays null and onGiftsLoaded leaves the badge alone.
     */
    private var giftBadgeView: GiftBadgeActionView? = null
    lateinit var bottomNavigationView: Gallery5HomeBottomNavigation
    lateinit var toolbar: Toolbar
    lateinit var viewPager: ViewPager2
    lateinit var photosFragment: PhotosFragment
    lateinit var videosFragment: VideosFragment
    lateinit var albumFragment: AlbumHomeFragment
    lateinit var timeFragment: TimeScrollFragment
    lateinit var toolbarTitleView: AppCompatTextView
    lateinit var searchButton: TextView
    private lateinit var selectTopView: SelectTopView
    /**
     * Written by onSelectModeChangeEvent, saved in onSaveInstanceState and read back in onCreate;
     * it gates the size and pager-enable events and the permission hint.
     */
    private var inSelectMode: Boolean = false
    private var selectSize: Int = 0
    private var selectAll: Boolean = false
    private lateinit var hintNeedMorePermission: View

    /**
     * Assigned when onResume first inflates the menu and read by pageChangeCallback to show or
     * hide the items for each page.
     */
    private lateinit var createAlbumItem: MenuItem
    private lateinit var sortItem: MenuItem
    private lateinit var cameraItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this.activity
        // PackageUtils.homeInitialized is process-wide and is set before the work, so this setup runs
        // at most once per process however often the fragment is recreated.
        if (activity != null && !PackageUtils.homeInitialized) {
            // init
            PackageUtils.homeInitialized = true
            PackageUtils.updateManager = UpdateManager()
            PackageUtils.updateManager.checkForUpdate(activity)

            // The runnable is posted on the main looper and runs 300 ms after this point.
            val delay = 300L
            Handler(Looper.getMainLooper()).postDelayed(RestartRunnable(activity, 1), delay)

            // load gift
            PackageUtils.loadGifts(activity.application, activity.filesDir.path, this)

        }
        // The keys are the class's simple name plus a suffix, e.g. "HomeFragmentkey-select-size",
        // and must match the ones written in onSaveInstanceState; a missing key gives false or 0.
        savedInstanceState?.apply {
            inSelectMode =
                getBoolean(HomeFragment::class.java.simpleName + "key-in-select-mode", false)
            selectSize = getInt(HomeFragment::class.java.simpleName + "key-select-size", ZERO)
            selectAll = getBoolean(HomeFragment::class.java.simpleName + "key-select-all", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home, container, false).also {
            toolbarTitleView = it.requireViewById(R.id.cgallery_main_toolbar_title)
            bottomNavigationView = it.requireViewById(R.id.cgallery_main_bottom_navigation)
            toolbar = it.requireViewById(R.id.cgallery_main_toolbar)
            viewPager = it.requireViewById(R.id.cgallery_main_view_pager)
            selectTopView = it.requireViewById(R.id.select_top_bar)
            searchButton = it.requireViewById(R.id.btn_search)
            // Opens search and swaps the default activity transition for a scale-in/scale-out one;
            // nothing happens when the fragment is detached.
            searchButton.setOnClickListener { v: View? ->
                this.activity?.let { activity ->
                    startActivity(Intent(requireContext(), SearchActivity::class.java))
                    activity.overridePendingTransition(
                        R.anim.scale_in_center,
                        R.anim.scale_out_center
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val menu = toolbar.menu
        // The toolbar keeps its menu across resumes, so inflation, item lookups and listener setup
        // happen only the first time, when the menu is still empty.
        if (menu.size() == 0) {
            toolbar.inflateMenu(R.menu.home_menu_toolbar)
            // The gift MenuItem, or null when the inflated menu has none.
            val hasGiftIcon = menu.findItem(R.id.ml_menu_gift)
            createAlbumItem = menu.findItem(R.id.cgallery_action_create_album)
            sortItem = menu.findItem(R.id.action_sort)
            cameraItem = menu.findItem(R.id.cgallery_action_camera)
            if (GiftFeatureHelper.isGiftEnabled() && hasGiftIcon != null) {
                giftBadgeView =
                    menu.findItem(R.id.ml_menu_gift).actionView as GiftBadgeActionView
                giftBadgeView?.setGiftImage(R.drawable.gallery_ic_gift)
                // The action view takes the touches: its click goes to the listener's gift branch.
                giftBadgeView?.setOnClickListener { toolbarMenuListener.onMenuItemClick(hasGiftIcon) }
            } else {
                menu.removeItem(R.id.ml_menu_gift)
            }
            toolbar.setOnMenuItemClickListener(toolbarMenuListener)
        }

        // Rechecked on each resume so the hint hides once the permission is granted in system
        // settings; in select mode it stays as onSelectModeChangeEvent left it.
        if (FeatureFlags.isPermissionHintEnabled() && !inSelectMode) {
            hintNeedMorePermission.visibility =
                if (PermissionChecker.hasPermission(requireContext(), false)) View.GONE else View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HomeFragment::class.java.simpleName + "key-in-select-mode", inSelectMode)
        outState.putInt(HomeFragment::class.java.simpleName + "key-select-size", selectSize)
        outState.putBoolean(HomeFragment::class.java.simpleName + "key-select-all", selectAll)
    }

    /**
     * Events posted while the fragment is stopped are not received; select state from that time
     * comes back only through the saved bundle.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Triples the view cache of the pager's inner RecyclerView
        val viewpager = viewPager
        run {
            // Each created view has its own pager, so the value is tripled only once per view:
            // the default cache of 2 becomes 6.
            val _recyclerView = viewpager.getChildAt(0) as RecyclerView
            _recyclerView.setItemViewCacheSize(DEFAULT_VIEW_CACHE_SIZE * 3)
        }

        // List order is page order: 0 photos, 1 videos, 2 albums, 3 time; the toolbar, navigation
        // and select callbacks all use these indices.
        val fragments = ArrayList<Fragment>()

        photosFragment = PhotosFragment()
        videosFragment = VideosFragment()
        albumFragment = AlbumHomeFragment()
        // Scrolling is turned off only on a freshly made time fragment; a restored one replaces it
        // below with its own setting.
        timeFragment = TimeScrollFragment().also {
            it.scrollEnabled = false
        }
        // After recreation the child fragment manager already holds the pages, so the restored
        // instances replace the fresh ones and the fields point at the fragments the pager shows.
        if (savedInstanceState != null) {
            EventBusHelper.forEachFragment(childFragmentManager) { fragment ->
                when (fragment) {
                    // VideosFragment is a PhotosFragment too, so it is matched first.
                    is VideosFragment -> videosFragment = fragment
                    is PhotosFragment -> photosFragment = fragment
                    is AlbumHomeFragment -> albumFragment = fragment
                    is TimeScrollFragment -> timeFragment = fragment
                }
            }
        }

        fragments.add(photosFragment)
        fragments.add(videosFragment)
        fragments.add(albumFragment)
        fragments.add(timeFragment)

        // Keeps one page on each side of the current one created.
        viewPager.offscreenPageLimit = 1

        viewPager.adapter = DetailPagerAdapter(childFragmentManager, lifecycle, fragments)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        bottomNavigationView.setListener(bottomNavListener)

        selectTopView.setup()
        selectTopView.setSelectCallback(selectCallback)
        // Looked up here, before onResume reads it and before the select-mode replay below touches
        // it.
        hintNeedMorePermission = view.requireViewById(R.id.hint_need_more_permission)
        hintNeedMorePermission.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", requireContext().packageName, null))
            )
        }

        // Replays a restored select mode so the bars, pager lock and count match the bundle
        // without waiting for a page event.
        if (inSelectMode) {
            onSelectModeChangeEvent(SelectModeEvent(true))
            updateSelectTopBar()
        }
    }

    /**
     * Select mode hides the bottom navigation (GONE) and the toolbar (INVISIBLE, so it keeps its
     * space), shows the selection bar and locks pager swiping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        inSelectMode = event.inSelectMode
        bottomNavigationView.visibility = if (inSelectMode) View.GONE else View.VISIBLE
        toolbar.visibility = if (inSelectMode) View.INVISIBLE else View.VISIBLE
        selectTopView.visibility = if (inSelectMode) View.VISIBLE else View.GONE
        viewPager.isUserInputEnabled = !inSelectMode

        if (FeatureFlags.isPermissionHintEnabled()) {
            hintNeedMorePermission.visibility =
                if (inSelectMode || PermissionChecker.hasPermission(requireContext(), false)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Counts that arrive outside select mode are dropped, so selectSize and selectAll hold only
     * values from the current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        if (inSelectMode) {
            selectSize = event.size
            selectAll = event.selectAll
            updateSelectTopBar()
        }
    }

    /**
     * Ignored in select mode so a page cannot re-enable swiping while the selection bar is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerEnabled(event: ViewPagerEnabledEvent) {
        if (!inSelectMode) {
            viewPager.isUserInputEnabled = event.enabled
        }
    }

    /** The pages keep no back-to-top button of their own here; the bottom navigation's "up to top" takes its place. */
    override fun setBackTopVisible(visible: Boolean) {
        updateBottomNavHint(visible)
    }

    /**
     * Looks up the navigation item for the selected id and, when it is a LottieSwapListener,
     * stores hintup in cancelled and then plays the matching animation: true shows the up-to-top
     * caption with animationPath, false shows duration with label.
     */
    override fun updateBottomNavHint(hintup: Boolean) {
        val bottomNav = bottomNavigationView
        (bottomNav.items[bottomNav.selectedItemId] as LottieSwapListener?)?.run {
            this.cancelled = hintup
        }
        (bottomNav.items[bottomNav.selectedItemId] as LottieSwapListener?)?.run {
            animationView?.apply {
                visibility = View.VISIBLE
                if (this@run.cancelled) {
                    captionView.setText(R.string.cgallery_up_to_top)
                    setAnimation(animationPath)
                    playAnimation()
                } else {
                    captionView.setText(this@run.duration)
                    setAnimation(label)
                    playAnimation()
                }
            }
        }
    }

    /**
     * Pushes the stored count and select-all flag into the selection bar.
     */
    private fun updateSelectTopBar() {
        selectTopView.setSelectCount(selectSize)
        selectTopView.updateSelectAll(selectAll)
    }

    private val toolbarMenuListener = Toolbar.OnMenuItemClickListener { item ->
        return@OnMenuItemClickListener when (item.itemId) {
            R.id.cgallery_action_camera -> {
                // cameraDelay both checks and records the tap, so a second tap under 500 ms only
                // consumes the click.
                if (cameraDelay()) return@OnMenuItemClickListener true
                // Opens the camera at once when the permission is held, otherwise asks for it
                // first (CameraFragment).
                requestCameraPermission()
                true
            }

            R.id.cgallery_action_create_album -> {
                albumFragment.createAlbum()
                true
            }

            // Page 0 or 1 only looks for the sort title view and shows nothing; page 2 opens
            // SortDialog; page 3 does nothing, and its sort item is hidden anyway. The click is
            // consumed in every case.
            R.id.action_sort -> {
                (viewPager.currentItem).let {
                    if (it == ZERO || it == 1) {
                        val timeView = view?.findViewById<View?>(R.id.cgallery_list_sort_title)
                            ?: return@let true
                        // The pages' own sort (SortDialogFragment with onSortClickListener and the
                        // pages' setSortMode) is not in the first commit (README), and Home's layout
                        // holds no sort title, so Photos and Videos open no dialog here.
                    } else if (it == 2) {
                        // The album sort mode and order; the album page re-sorts when they change.
                        SortDialog(requireContext()).show()
                    }
                }
                true
            }

            R.id.ml_menu_gift -> {
                PackageUtils.showGift(requireActivity())
                true
            }

            R.id.cgallery_action_settings -> {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
                true
            }

            else -> false
        }
    }

    /**
     * Navigation pages are numbered from 1 and pager positions from 0, so page 3 maps to position
     * 2.
     */
    private val bottomNavListener = object : PageSelectListener {
        override fun onPageSelected(page: Int) {
            // Pages switch without a smooth scroll, so the intermediate pages are not passed
            // through. The navigation numbers its pages from 1.
            viewPager.setCurrentItem(page - 1, false)
        }

        // Reselecting page 1 or 2 scrolls that grid to the top; pages 3 and 4 ignore it.
        override fun onPageReselected(page: Int) {
            if (page == 1) {
                photosFragment.scrollToTop(true)
            } else if (page == 2) {
                videosFragment.scrollToTop(true)
            }
        }
    }

    val pageChangeCallback: OnPageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // nothing
        }

        // Maps positions 0 to 3 to the four navigation items; any other position returns before
        // the toolbar items are touched. Create-album shows only on position 2, while sort and
        // camera hide on position 3.
        override fun onPageSelected(position: Int) {
            bottomNavigationView.updateSelection(when (position) {
                ZERO -> R.id.home_nav_item_1
                1 -> R.id.home_nav_item_2
                2 -> R.id.home_nav_item_3
                3 -> R.id.home_nav_item_4
                else -> return
            })
            createAlbumItem.isVisible = position == 2
            sortItem.isVisible = position != 3
            cameraItem.isVisible = position != 3
        }

        override fun onPageScrollStateChanged(state: Int) {
            // nothing
        }
    }

    /**
     * Forwards select-all to the page under the pager; position 3 has no branch, so the call does
     * nothing there.
     */
    private val selectCallback: SelectTopView.SelectCallback = SelectTopView.SelectCallback {
        when (viewPager.currentItem) {
            ZERO -> {
                photosFragment.selectAll(it)
            }

            1 -> {
                videosFragment.selectAll(it)
            }

            2 -> {
                albumFragment.selectAll(it)
            }

        }
    }

    /**
     * Stores the list, then, while attached, applies the gifts and refreshes the badge with the
     * gift count: 0 or less hides it, 3 shows "3".
     */
    override fun onGiftsLoaded(list: ArrayList<*>?) {
        PackageUtils.setGifts(list)
        val activity = this.activity
        if (activity != null) {
            // An IllegalStateException is printed and swallowed so the badge is still updated.
            try {
                PackageUtils.applyGifts(activity)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            if (GiftFeatureHelper.isGiftEnabled()) {
                giftBadgeView?.let { giftBadgeView ->
                    if (giftBadgeView.badgeTextView == null) {
                        // This return leaves onGiftsLoaded itself, because the let lambda is
                        // inline.
                        return
                    }
                    giftBadgeView.badgeTextView?.visibility =
                        if (PackageUtils.getGiftCount() <= 0) View.GONE else View.VISIBLE
                    giftBadgeView.badgeTextView?.text = PackageUtils.getGiftCount().toString() + ""
                }
            }
        }
    }

    /** A second tap on the camera item within half a second is ignored. */
    private var lastCameraClick = 0L

    /**
     * Returns whether the last tap was under 500 ms ago and always records the current time, so
     * taps at 1000, 1300 and 1700 ms leave only the first through: each later one falls within 500
     * ms of the tap before it.
     */
    private fun cameraDelay(): Boolean {
        val now = System.currentTimeMillis()
        val tooSoon = now - lastCameraClick < 500L
        lastCameraClick = now
        return tooSoon
    }

    companion object {
        /**
         * Pager position of the photos page and the fallback value for a missing select-size key.
         */
        const val ZERO: Int = 0

        /** RecyclerView's default view cache size. */
        const val DEFAULT_VIEW_CACHE_SIZE = 2
    }

}
