/*
 * Drives a zoomable media grid. onCreate works out the column count from the orientation and any
 * saved state. onViewCreated builds the RecyclerView with its layout manager, adapter, spacing
 * decoration, Glide preloaders and touch listeners, and subclasses supply layout, adapter and data
 * loading through the abstract hooks. Selection lives in selectedItems, and every change ends in
 * notifySelectionChanged, which posts the count on the EventBus and publishes a copy to the view
 * model that select-mode pages observe back into the grid. EventBus handlers, registered in
 * onViewCreated and unregistered in onDestroyView, keep selection in step with other pages and
 * restore the grid when the detail screen returns.
 */
package app.gallery.media

import app.gallery.ui2.MediaAdapter
import app.gallery.ui2.SpanSizeLookup
import ads.NativeAdCallback
import ads.NativeAdManager
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import app.media4.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.fenvaro.promotion.ads.helper.AdsHelper
import config.GalleryConfig
import app.event.ActivityReenterEvent
import event.EditorGoHomeEvent
import app.event.HomeActivityResultEvent
import app.event.KeyFlagEvent
import app.event.MediaItemSelectedEvent
import app.event.MediaUpdatedEvent
import event.RefreshSharedElementEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import fastscroll.FastScrollMediaFragment
import gallery.ai.photoeditor.R
import layout.GridConfig
import helper.MediaAdapterHelper
import locale.LocaleUtils
import nested.NestedMediaFragment
import nolabel.NoLabelMediaFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import result.ActivityResultHelper
import app.dismiss.ScaleListener
import select.SelectMediaFragment
import app.album4.LiveDataHolder
import toast.ToastTimer
import touch.SelectTouchListener
import touch.ZoomScaleHelper
import app.detail.SharedElementHelper
import util.EventBusHelper
import app.sync.SelectViewModel
import app.gallery.scroll.ScrollDispatcher

import kotlin.math.min

/**
 * Subclasses must supply getLayoutResId, createAdapter, setupViews, loadData and refreshData. Most
 * open is-hooks default by testing which subclass this is; for example, isFastScrollAllowed is
 * true only for a FastScrollMediaFragment.
 */
abstract class BaseMediaFragment : Fragment() {

    /**
     * Created by createAdapter in onViewCreated. Any method that reads it before then, such as
     * isAllSelected or selectAll, throws because the property is lateinit.
     */
    lateinit var mAdapter: MediaAdapter
    lateinit var mRequestBuilder: RequestBuilder<Drawable>
    lateinit var mSelectTouchListener: SelectTouchListener
    /**
     * Rebuilt on every column change, because its preload size is fixed to one thumbnailSize.
     */
    lateinit var mPreload: RecyclerViewPreloader<MediaItem>
    /**
     * Its itemSize is kept equal to thumbnailSize in onViewCreated and in setColumnCount.
     */
    lateinit var mGridItemDecoration: GridItemDecoration
    @JvmField
    var mLayoutManager: MediaLayoutManager? = null
    @JvmField
    var mRecyclerView: ScaleRecyclerView? = null
    lateinit var mNoPhotosLayout: RelativeLayout
    @JvmField
    val selectedItems = ArrayList<MediaItem>()
    var mZoomScaleHelper: ZoomScaleHelper? = null
    /**
     * Set by onActivityReenterEvent to the adapter position of the item the detail screen returned
     * to.
     */
    @JvmField
    var scrollToPosition: Int = 0
    /**
     * Assigned only when isFastScrollAllowed() is true in onViewCreated, so animateScrollBar and
     * getScrollBar need that case.
     */
    lateinit var mScrollBarLayout: FastScrollBar
    var scaleFactor: Float = 0f
    var lastScrollY: Int = 0
    var itemSpacing: Int = 0
    @JvmField
    var isLoaded: Boolean = false
    @JvmField
    var isFirstLoad: Boolean = false
    var defaultSelectMax: Int = -1
    /**
     * Assigned only in the fast-scroll branch of onViewCreated. showBackTop and hideBackTop touch
     * it only when no parent listener is attached.
     */
    lateinit var mBackTopBtn: View

    /**
     * Columns shown. setColumnCount keeps portrait values in 2..8, and the landscape range comes
     * from GridConfig.landscapeColumns.
     */
    @JvmField
    var columnCount: Int = 4
    /**
     * Derived from thumbnailSize and orientation by GridConfig, always after thumbnailSize is
     * recomputed.
     */
    @JvmField
    var spanCount: Int = 0
    @JvmField
    var thumbnailSize: Int = 0
    /**
     * Set once in onCreate: 1 for landscape, 0 otherwise. It picks the column bounds and the
     * saved-state key.
     */
    var orientation: Int = 0

    var isFullScreen: Boolean = false
    @JvmField
    var isFastScrollEnabled: Boolean = false

    /**
     * Fragment-scoped SelectViewModel. Its selectedList always receives a fresh ArrayList copy of
     * selectedItems, never the live list.
     */
    val viewModelScope: SelectViewModel by viewModels()

    @JvmField
    var placeholderDrawable: Drawable? = null
    @JvmField
    var mLayoutInflater: LayoutInflater? = null
    @JvmField
    var isInDetail: Boolean = false

    var mediaFragmentListener: OnMediaFragmentListener? = null
    @JvmField
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * getLayoutType() captured in onCreate. When it is 1, each column change posts
     * DispatchRunnable kind 1 a second later.
     */
    var pendingColumnState: Int = -1

    /**
     * Makes show and hide idempotent, so the listener or button is toggled only on a real change.
     */
    var isBackTopVisible: Boolean = false
    val zoomListener = ZoomScaleListener(this)
    @JvmField
    val selectListener = SelectionListener(this)
    @JvmField
    val selectionChangeListener = HostRef(this)
    /** Kind 0 serves this fragment's own grid: thumbnails, taps, long presses and selection. */
    @JvmField
    val scrollListener = GalleryDelegate(this, 0)
    /**
     * Registered as the activity's exit shared-element callback on view creation, on re-entry and
     * on every RefreshSharedElementEvent.
     */
    val sharedElementCallback = SharedElementHelper(1, this)
    /**
     * Added to the back dispatcher in onAttach for pages that support detail, and enabled again on
     * restore when the page was saved in select mode.
     */
    @JvmField
    val backStackCallback = BackStackCallback(3, this)

    /** Toolbar of pages that show one; the grid layouts themselves hold none. */
    @JvmField
    var mToolbar: View? = null
    @JvmField
    var mUseSecondaryList: Boolean = false
    @JvmField
    var mListShared: Boolean = false

    fun getAdapter(): MediaAdapter = mAdapter

    fun getMediaAdapter(): MediaAdapter = mAdapter

    fun getScrollBar(): FastScrollBar = mScrollBarLayout

    fun postScrollRestore() {
        // Posts DispatchRunnable kind 0 to run after the current main-thread message;
        // exitSelectMode runs the same kind synchronously.
        mHandler.post(DispatchRunnable(this, 0))
    }

    fun showBackTop() {
        // A parent implementing OnMediaFragmentListener (found in onAttach) owns the button;
        // otherwise this fragment's own back_top view is shown.
        if (!isBackTopVisible) {
            isBackTopVisible = true
            val listener = mediaFragmentListener
            if (listener != null) {
                listener.setBackTopVisible(true)
            } else {
                mBackTopBtn.visibility = View.VISIBLE
            }
        }
    }

    /** Hide back-to-top button */
    fun hideBackTop() {
        if (isBackTopVisible) {
            isBackTopVisible = false
            val listener = mediaFragmentListener
            if (listener != null) {
                listener.setBackTopVisible(false)
            } else {
                mBackTopBtn.visibility = View.GONE
            }
        }
    }

    open fun onItemClick(view: View, position: Int) {}

    /**
     * The order matters. A multi-pick select page first publishes its selection. Then
     * saveSelectedItem publishes the whole list and sets isInDetail, and onItemRemoved publishes
     * the tapped position. Only after that is the detail activity started with request code 1. The
     * extras are written into the fragment's own arguments bundle when it has one.
     */
    open fun openDetail(view: ImageView, position: Int) {
        // The simple class name is what onActivityReenterEvent and onDetailActivityFinishEvent
        // later compare against, to tell which page opened the detail.
        val from = this::class.simpleName
        val activity = activity
        if (activity != null) {
            val item = mAdapter.getItem(position)
            if (item is MediaItem) {
                // With a max count of 1 (single pick), or -1 being unequal to 1, only the limit
                // decides. A single-pick page does not publish its selection.
                if (isSelectModeFragment() && getMaxSelectCount() != 1) {
                    LiveDataHolder.selectedItems.value = selectedItems
                }
                val intent = Intent(activity, SelectDetailActivity::class.java)
                saveSelectedItem(item)
                onItemRemoved(position)
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("args-items", item)
                bundle.putString("args-from-fragment", from)
                bundle.putInt("args-max-select-count", getMaxSelectCount())
                intent.putExtras(bundle)
                // The transition name is the item's mediaId as a string, so the grid cell's image
                // must carry the same name for the shared-element animation to match.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair<View, String>(view, item.mediaId.toString())
                )
                startActivityForResult(intent, 1, options.toBundle())
            }
        }
    }

    open fun isTopLevel(): Boolean {
        return this !is NestedMediaFragment
    }

    open fun getLayoutType(): Int {
        return -1
    }

    open fun isFastScrollAllowed(): Boolean {
        return this is FastScrollMediaFragment
    }

    open fun createScaleListener(): ScaleListener? {
        return ZoomScaleListener(this)
    }

    open fun isSelectModeFragment(): Boolean {
        return this is SelectMediaFragment
    }

    open fun getDefaultSpan(): Int {
        GalleryConfig.getInstance()
        return 4
    }

    open fun isDetailSupported(): Boolean {
        return this !is SelectMediaFragment
    }

    /**
     * Compares sizes only. An empty grid with an empty selection counts as all selected.
     */
    open fun isAllSelected(): Boolean {
        return selectedItems.size == mAdapter.getDataList().size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its codes, is handed to ActivityResultHelper with this fragment.
        ActivityResultHelper.onResult(this, true)
    }

    open fun isSelectable(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is only added when an activity exists and the page supports the detail
        // screen, so select pages never get one.
        if (activity != null && isDetailSupported()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                backStackCallback
            )
        }
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_photo_default)
        getDefaultSpan()
        if (parentFragment is OnMediaFragmentListener) {
            mediaFragmentListener = parentFragment as OnMediaFragmentListener
        }
    }

    /**
     * Posts the size and all-selected flag only for selectable pages, but always publishes a fresh
     * copy, so LiveData observers see a new list instance on each change.
     */
    open fun notifySelectionChanged() {
        if (isSelectable()) {
            EventBus.getDefault()
                .post(SelectSizeChangeEvent(selectedItems.size, isAllSelected()))
        }
        val newList = ArrayList<MediaItem>()
        newList.addAll(selectedItems)
        viewModelScope.selectedList.value = newList
    }

    /** Check if item selection limit has been reached. */
    fun checkSelectionLimit(): Boolean {
        val maxCount = getMaxSelectCount()
        val limitReached = maxCount != -1 && selectedItems.size >= maxCount
        if (limitReached) {
            context?.let { ctx ->
                val now = System.currentTimeMillis()
                if (now - ToastTimer.lastShowTime > 500L) {
                    val msg = ctx.getString(R.string.toast_limit_decos, maxCount)
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                    ToastTimer.lastShowTime = now
                }
            }
        }
        return limitReached
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt below returns 0 for a missing key, so 0 means no saved column count for
        // that orientation.
        orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0

        // Example: the default 4 in landscape becomes GridConfig.toLandscapeColumns(4).
        var span = getDefaultSpan()
        if (orientation == 1) {
            span = GridConfig.toLandscapeColumns(span)
        }
        columnCount = span
        // After a rotation, the count saved under the other orientation's key is converted: a
        // portrait value into landscape columns, or a landscape value into portrait columns.
        if (savedInstanceState != null) {
            val tag = this::class.java.simpleName
            val portrait = savedInstanceState.getInt(tag + "key-column-portrait")
            if (portrait != 0 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                span = GridConfig.toLandscapeColumns(portrait)
            }
            val land = savedInstanceState.getInt(tag + "key-column-land")
            columnCount =
                if (land != 0 && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    GridConfig.toPortraitColumns(land)
                } else {
                    span
                }
        }
        // thumbnailSize must be computed first, because spanCount is derived from it.
        thumbnailSize = GridConfig.getItemSize(columnCount, orientation)
        spanCount = GridConfig.getSpanCount(thumbnailSize, orientation)

        if (savedInstanceState != null) {
            val tag = this::class.java.simpleName
            if (savedInstanceState.getBoolean(tag + "key-select-mode", false)) {
                backStackCallback.isEnabled = true
            }
            isInDetail = savedInstanceState.getBoolean(tag + "key-in-detail")
            restoreState(savedInstanceState)
        }
        pendingColumnState = getLayoutType()
        arguments?.let {
            isFullScreen = it.getBoolean("key-full-screen", false)
        }

        // refreshData runs here, before onCreateView, so it is called while the fragment has no
        // view yet.
        refreshData()
    }

    open fun canSelectItem(mediaItem: MediaItem): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mLayoutInflater = inflater
        return inflater.inflate(getLayoutResId(), container, false)
    }

    open fun isSelectAllAllowed(): Boolean = false

    /**
     * Posts after this fragment's handlers were unregistered in onDestroyView, so only other live
     * pages re-register their exit callbacks.
     */
    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(RefreshSharedElementEvent())
    }

    open fun onSelectionStart() {}

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        loadData()
    }

    open fun onSelectionEnd() {}

    open fun onDataLoaded() {}

    open fun onDataRefresh() {}

    /**
     * Mirrors the view model's list into selectedItems; a null list leaves the selection empty.
     * Then every visible cell's selected state is refreshed.
     */
    private fun selectListChanged(selectMedias: List<MediaItem>?) {
        selectedItems.clear()
        selectMedias?.let {
            selectedItems.addAll(it)
        }
        mAdapter.refreshSelectState()
    }

    open fun onViewReady(view: View) {
    }

    /**
     * Publishes the adapter's whole list for the detail screen: to the select channel on select
     * pages, otherwise to the normal one. The cast is unchecked, so elements that are not
     * MediaItem are not caught here.
     */
    open fun saveSelectedItem(selectMedia: MediaItem?) {
        @Suppress("UNCHECKED_CAST")
        val list = mAdapter.getDataList() as List<MediaItem>
        if (this.isSelectModeFragment()) {
            LiveDataHolder.selectDetailItems.value = list
        } else {
            LiveDataHolder.detailItems.value = list
        }
        isInDetail = true
    }

    override fun onResume() {
        super.onResume()
        // Republishes on return so the host bar and observers reflect the selection again.
        if (this.isSelectModeFragment()) {
            notifySelectionChanged()
        }
    }

    /**
     * Publishes the position on the channel that matches the list saveSelectedItem published, so
     * the detail screen opens on the tapped item.
     */
    open fun onItemRemoved(positionRemoved: Int) {
        if (this.isSelectModeFragment()) {
            LiveDataHolder.selectDetailPosition.value = positionRemoved
        } else {
            LiveDataHolder.detailPosition.value = positionRemoved
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val tag = this::class.java.simpleName
        // Keys are prefixed with the class simple name. The column count goes under the key for
        // the current orientation, which onCreate reads after a rotation.
        outState.putBoolean(tag + "key-select-mode", this.isSelectModeFragment())
        if (this.isSelectModeFragment()) {
            val newList = ArrayList<MediaItem>()
            newList.addAll(selectedItems)
            viewModelScope.selectedList.value = newList
        }
        if (orientation == 1) {
            outState.putInt(tag + "key-column-land", columnCount)
        } else {
            outState.putInt(tag + "key-column-portrait", columnCount)
        }
        outState.putBoolean(tag + "key-in-detail", isInDetail)
    }

    /**
     * -1 means no limit; checkSelectionLimit treats it that way.
     */
    open fun getMaxSelectCount(): Int {
        return -1
    }

    /** How the cells show selection; 1 keeps their check box hidden. */
    open fun getChoiceMode(): Int = 0


    fun removeSelectedItem(mediaItem: MediaItem) {
        // Only the first equal occurrence is removed. The removed cell and every remaining
        // selected cell are rebound.
        if (selectedItems.contains(mediaItem)) {
            selectedItems.remove(mediaItem)
            viewModelScope.selectedList.value = ArrayList(selectedItems)
            mAdapter.notifyItemChanged(mAdapter.indexOf(mediaItem))
            for (item in selectedItems) {
                mAdapter.notifyItemChanged(mAdapter.indexOf(item))
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.fitsSystemWindows = !isFullScreen
        EventBusHelper.register(this)
        mRequestBuilder = Glide.with(this).asDrawable()

        // The layout manager must exist before SpanSizeLookup is built, and the lookup needs the
        // adapter, hence this order.
        mRecyclerView = view.findViewById(R.id.media_item_recycler_view)
        mRecyclerView?.let {
        }
        mLayoutManager = MediaLayoutManager(view.context, columnCount)
        mRecyclerView?.layoutManager = mLayoutManager
        mAdapter = createAdapter()
        mRecyclerView?.adapter = mAdapter
        mLayoutManager?.spanSizeLookup = SpanSizeLookup(mAdapter, mLayoutManager!!)
        mAdapter.thumbnailSize = thumbnailSize

        val spacing = view.context.resources.getDimensionPixelSize(R.dimen.item_media_spacing)
        mGridItemDecoration = GridItemDecoration(spacing)
        mGridItemDecoration.itemSize = thumbnailSize
        mRecyclerView?.addItemDecoration(mGridItemDecoration)
        // Preload distance and view cache are both ten rows' worth of items; for example, 4
        // columns gives 40.
        mPreload = RecyclerViewPreloader(
            Glide.with(this), mAdapter,
            FixedPreloadSizeProvider(thumbnailSize, thumbnailSize), columnCount * 10
        )
        mRecyclerView?.addOnScrollListener(mPreload)
        mRecyclerView?.setItemViewCacheSize(columnCount * 10)
        mRecyclerView?.setOnScaleListener(this.createScaleListener())
        val mediaAdapterHelper =
            MediaAdapterHelper(view.context, mAdapter, columnCount * 10, lifecycleScope)
        mAdapter.mediaAdapterHelper = mediaAdapterHelper
        mRecyclerView?.addOnScrollListener(mediaAdapterHelper)

        // Sets isFastScrollEnabled from the starting column count.
        updateColumnLayout(columnCount)

        // RecyclerView offers touches to item touch listeners in the order added, so the zoom
        // helper sees each gesture before the drag-selection listener.
        mZoomScaleHelper = ZoomScaleHelper(requireContext(), zoomListener)
        mRecyclerView?.addOnItemTouchListener(mZoomScaleHelper!!)
        // Drag selection starts from a long press (GalleryDelegate.onLongPress).
        mSelectTouchListener = SelectTouchListener(selectListener)
        mRecyclerView?.addOnItemTouchListener(mSelectTouchListener)
        // The scroll bar, its listeners and the back-to-top button exist only on fast-scroll
        // pages.
        if (isFastScrollAllowed()) {
            mScrollBarLayout = view.requireViewById(R.id.scrollbar_lay)
            mScrollBarLayout.inflateScrollBar()
            mRecyclerView?.let { rv ->
                mScrollBarLayout.mRecyclerView = rv
            }
            if (isDecorated()) {
                mScrollBarLayout.mData.visibility = View.INVISIBLE
            }
            mRecyclerView?.addOnScrollListener(ScrollDispatcher(6, this))
            mScrollBarLayout.addOnLayoutChangeListener(GalleryLayoutListener(this))
            mScrollBarLayout.scrollbar.setOnTouchListener(ZoomSelectListener(2, this))
            mBackTopBtn = view.requireViewById(R.id.back_top)
            mBackTopBtn.setOnClickListener {
                scrollToTop()
            }
        }
        // requireViewById throws if the layout lacks this view, so every subclass layout must
        // contain it.
        mNoPhotosLayout = view.requireViewById(R.id.cgallery_no_photos_layout)
        // Subclass hook order: onViewReady first, then setupViews, both after the grid and
        // listeners are in place.
        onViewReady(view)
        setupViews()

        activity?.let { activity ->
            ActivityCompat.setExitSharedElementCallback(activity, sharedElementCallback)
        }
        // Ads only on layout type 1. The manager's isLoading and isLoaded flags are shared, and
        // isLoading is set before the request, so pages opened later do not start a second load.
        if (getLayoutType() == 1) {
            val adManager = NativeAdManager.getInstance()
            val context = view.context
            // Start loading native ads only once
            if (!adManager.isLoading && !adManager.isLoaded) {
                val application = EventBusHelper.getApplication(context)
                if (application != null) {
                    adManager.isLoading = true
                    val helper = AdsHelper.getInstance(application)
                    val callback = NativeAdCallback(adManager)
                    val sources = helper.adsManagers
                    if (sources.isNotEmpty()) {
                        helper.loadAds(context, sources.listIterator(), 305, min(5, 1), "", 0, callback)
                    }
                }
            }
            // Each emission replaces the adapter's ad list and rebinds the whole grid.
            adManager.adLiveData.observe(viewLifecycleOwner) {
                // The ad rows bind the first loaded ad (MediaAdapter.nativeAds).
                mAdapter.nativeAds.clear()
                mAdapter.nativeAds.addAll(it)
                mAdapter.notifyDataSetChanged()

            }
        }
        // Select pages observe their own published list, so each notifySelectionChanged loops back
        // into selectListChanged, which refills selectedItems from the copy.
        if (isSelectModeFragment()) {
            viewModelScope.selectedList.observe(viewLifecycleOwner) { list ->
                selectListChanged(list)
            }
        }
    }

    /** A second finger came down: a drag selection in progress stops. */
    fun onPinchStart() {
        if (::mSelectTouchListener.isInitialized) {
            mSelectTouchListener.cancel()
        }
    }

    /**
     * A finished pinch. Spreading the fingers (factor above 1) shows one column less, pinching
     * them together one more; setColumnCount keeps the count within its bounds.
     */
    fun onPinch(factor: Float) {
        scaleFactor = factor
        // The band between 0.9 and 1.1 is ignored. For example, a factor of 1.25 with 4 columns
        // asks for 3, and 0.8 asks for 5.
        if (factor > 1.1f) {
            setColumnCount(columnCount - 1)
        } else if (factor < 0.9f) {
            setColumnCount(columnCount + 1)
        }
    }

    /**
     * When the first fully visible item is more than ten rows down and the offset exceeds two
     * screen heights, the grid first jumps so item 0 sits two screens above the top. The smooth
     * scroll then covers about two screens. Example: a height of 2000 places item 0 4000 px above.
     */
    fun scrollToTop() {

        val height = context?.resources?.displayMetrics?.heightPixels ?: 0

        val scrollY = mLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val column = mLayoutManager?.spanCount ?: 0

        if (scrollY > column * 10) {
            val currentOffset = mRecyclerView?.computeVerticalScrollOffset() ?: 0
            if (currentOffset > height * 2) {
                mLayoutManager?.scrollToPositionWithOffset(0, -height * 2)
            }
        }

        mRecyclerView?.smoothScrollToPosition(0)
    }

    /** From the home shell: animate scrolls as scrollToTop() does, else jump to the top. */
    fun scrollToTop(animate: Boolean) {
        if (animate) {
            scrollToTop()
        } else {
            mLayoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }

    /** Back press of the home shell while this page is in select mode. */
    fun exitSelectMode() {
        DispatchRunnable(this, 0).run()
    }

    /** From the home select bar: select every item, or clear the selection. */

    fun selectAll(select: Boolean) {
        if (select) {
            selectAll()
        } else {
            clearSelection()
        }
    }

    open fun restoreState(savedInstanceState: Bundle) {
    }


    open fun onColumnChanged(newColumnCount: Int) {}

    /** Select all items. */
    fun selectAll() {
        selectedItems.clear()
        for (i in 0 until mAdapter.itemCount) {
            val item = mAdapter.getItem(i)
            if (item is MediaItem) {
                selectedItems.add(item)
            }
        }
        notifySelectionChanged()
        onDataLoaded()
        mAdapter.refreshSelectState()
    }

    /**
     * Acts only when the state really changes: event 0 on add, 1 on remove, then one cell rebind
     * and a publish. The selection limit is not checked here.
     */
    fun setItemSelected(position: Int, selected: Boolean) {
        val item = mAdapter.getItem(position)
        if (item is MediaItem) {
            val wasSelected = selectedItems.contains(item)
            var changed = false
            if (selected && !wasSelected) {
                selectedItems.add(item)
                EventBus.getDefault().post(MediaItemSelectedEvent(0, item))
                changed = true
            } else if (!selected && wasSelected) {
                selectedItems.remove(item)
                EventBus.getDefault().post(MediaItemSelectedEvent(1, item))
                changed = true
            }
            if (changed) {
                mAdapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    /** Set column count. */
    fun setColumnCount(newColumnCount: Int) {
        val isValid = if (orientation == 0) {
            newColumnCount in 2..8
        } else {
            val minColumns = GridConfig.landscapeColumns[2]
            val maxColumns = GridConfig.landscapeColumns[8]
            minColumns != null && maxColumns != null && minColumns <= newColumnCount && newColumnCount <= maxColumns
        }

        if (isValid && columnCount != newColumnCount) {
            columnCount = newColumnCount

            thumbnailSize = GridConfig.getItemSize(newColumnCount, orientation)
            spanCount = GridConfig.getSpanCount(thumbnailSize, orientation)

            mGridItemDecoration.itemSize = thumbnailSize
            mAdapter.thumbnailSize = thumbnailSize

            // The old preloader is removed before the new one is added; otherwise both would keep
            // preloading at different sizes.
            mRecyclerView?.removeOnScrollListener(mPreload)
            mPreload = RecyclerViewPreloader(
                Glide.with(this),
                mAdapter,
                FixedPreloadSizeProvider(thumbnailSize, thumbnailSize),
                columnCount * 10
            )
            mRecyclerView?.addOnScrollListener(mPreload)
            mRecyclerView?.setItemViewCacheSize(columnCount * 10)
            mLayoutManager?.spanCount = newColumnCount
            updateColumnLayout(newColumnCount)
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)

            mRecyclerView?.invalidateItemDecorations()

            // Only portrait changes reach onColumnChanged.
            if (orientation == 0) {
                onColumnChanged(newColumnCount)
            }

            if (pendingColumnState == 1) {
                view?.postDelayed(
                    DispatchRunnable(this, 1),
                    1_000L
                )
            }
        }
    }

    open fun isDecorated(): Boolean {
        return this is NoLabelMediaFragment
    }

    open fun isSelectModeEnabled(): Boolean {
        return this is SelectMediaFragment
    }

    /**
     * Fast scroll is enabled above 5 columns, or above the landscape equivalent of 5 in landscape.
     * Example: 6 portrait columns gives true, 5 gives false. requireContext throws
     * IllegalStateException when detached, and the portrait rule is used then.
     */
    fun updateColumnLayout(spanCount: Int) {
        isFastScrollEnabled = try {
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount > GridConfig.toLandscapeColumns(5)
            } else {
                spanCount > 5
            }
        } catch (e: IllegalStateException) {
            spanCount > 5
        }
    }

    abstract fun setupViews()

    abstract fun loadData()

    /**
     * Publishes the empty selection before onSelectionEnd runs, and rebinds the cells last.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifySelectionChanged()
        onSelectionEnd()
        mAdapter.refreshSelectState()
    }

    open fun postSelectionChange(visible: Boolean) {
        if (isSelectable()) {
            val event = SelectModeEvent(visible)
            EventBus.getDefault().post(event)
        }
    }

    fun setNoPhotosVisible(visible: Boolean) {
        mNoPhotosLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    abstract fun getLayoutResId(): Int

    abstract fun createAdapter(): MediaAdapter

    abstract fun refreshData()

    /**
     * Hidden pages and pages not in select mode ignore it. Position 0 means an add and 1 a remove,
     * as posted by setItemSelected and toggleItemSelection. The cell is rebound and the selection
     * published only when the item is in this adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSelectedChangedEvent(event: MediaItemSelectedEvent) {
        if (!this.isHidden && this.isSelectModeFragment()) {
            val mediaItems = selectedItems
            if (event.position == 0) {
                if (!mediaItems.contains(event.mediaItem)) mediaItems.add(event.mediaItem) // the sender has added its own already
            } else {
                val index = mediaItems.indexOf(event.mediaItem)
                if (index >= 0 && index < mediaItems.size) {
                    mediaItems.removeAt(index)
                }
            }
            val position = mAdapter.indexOf(event.mediaItem)
            if (position >= 0 && position < mAdapter.itemCount) {
                mAdapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReenterEvent(event: ActivityReenterEvent) {
        val tag = this::class.simpleName
        // Only the page whose simple class name opened the detail reacts. data must be a
        // MediaItem, or the cast throws.
        if (event.fromFragment == tag) {
            val mediaItem = event.data as MediaItem
            val position = mAdapter.indexOf(mediaItem)
            if (position >= 0 && position < mAdapter.getDataList().size) {
                scrollToPosition = position
                val firstVisible = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
                val lastVisible = mLayoutManager?.findLastVisibleItemPosition() ?: 0

                activity?.let { activity ->
                    ActivityCompat.setExitSharedElementCallback(activity, sharedElementCallback)
                }
                // The enter transition waits until the returning item's cell is laid out, so the
                // shared element has a target.
                activity?.let { activity ->
                    ActivityCompat.postponeEnterTransition(activity)
                }

                // A visible cell is laid out already. Otherwise the grid scrolls there, and the
                // transition starts on the next global layout through a listener that removes
                // itself, so it fires once.
                if (position >= firstVisible && position <= lastVisible) {
                    activity?.let { activity ->
                        ActivityCompat.startPostponedEnterTransition(activity)
                    }
                } else {
                    mRecyclerView?.scrollToPosition(position)
                    mRecyclerView?.requestLayout()
                    val observer = mRecyclerView?.viewTreeObserver
                    observer?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            activity?.let { activity ->
                                ActivityCompat.startPostponedEnterTransition(activity)
                            }
                        }
                    })
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: HomeActivityResultEvent) {
        // Routes results delivered to the home activity through this fragment's own handling.
        onActivityResult(event.requestCode, event.resultCode, event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailActivityFinishEvent(evt: KeyFlagEvent) {
        val tag = this::class.simpleName
        // A KeyFlagEvent for this page with enabled false means its detail closed, so isInDetail
        // clears and paused Glide requests resume.
        if (evt.key == tag && !evt.enabled) {
            isInDetail = false
            Glide.with(this).resumeRequestsRecursive()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditorGo2Home(event: EditorGoHomeEvent) {
        // Returning home from the editor also leaves the detail state and resumes image loading.
        isInDetail = false
        Glide.with(this).resumeRequestsRecursive()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MediaUpdatedEvent) {
        // Any media change reloads the data through the subclass.
        refreshData()
    }

    fun animateScrollBar() {
        // A visible page hides the bar at once. A hidden one slides it out by its width over 500
        // ms, leftward in right-to-left layouts, and marks it gone at the end value.
        if (!isHidden) {
            mScrollBarLayout.visibility = View.GONE
        } else {
            var target = mScrollBarLayout.width.toFloat()
            if (context != null) {
                target = (mScrollBarLayout.width
                        * (if (LocaleUtils.isRtl(requireContext())) -1 else 1)).toFloat()
            }
            val animator = ValueAnimator.ofFloat(0.0f, target)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                mScrollBarLayout.translationX = value
                if (value == target) {
                    mScrollBarLayout.visibility = View.GONE
                }
            }
            animator.duration = 500L
            animator.start()
        }
    }

    /** Toggles the selection of the item at [position], respecting the selection limit. */
    fun toggleItemSelection(position: Int) {
        val item = mAdapter.getItem(position)
        // Removal is always allowed. Adding is blocked, with the toast, when the limit is reached,
        // yet the cell is still rebound and the selection republished. Example: with a max of 1
        // and one item selected, tapping another item changes nothing.
        if (item is MediaItem && canSelectItem(item)) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
                EventBus.getDefault().post(MediaItemSelectedEvent(1, item))
                // Pages that allow select-all also rebind every remaining selected cell after a
                // removal.
                if (isSelectAllAllowed()) {
                    for (selected in selectedItems) {
                        mAdapter.notifyItemChanged(mAdapter.indexOf(selected))
                    }
                }
            } else if (!checkSelectionLimit()) {
                selectedItems.add(item)
                EventBus.getDefault().post(MediaItemSelectedEvent(0, item))
            }
            mAdapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSharedElementCallback(event: RefreshSharedElementEvent) {
        activity?.let { activity ->
            ActivityCompat.setExitSharedElementCallback(activity, sharedElementCallback)
        }
    }

    /*
     * The names the subclasses' decompiled code uses for the members above (album3, cutout and
     * gallery.select pages). Where a name is another name of a member above, it forwards to it.
     */

    /** The activity's media view model (the same instance BaseControlMediaFragment.viewModel is). */
    private val sharedMediaViewModel: app.feed.MediaViewModel by activityViewModels()

    /**
     * Activity-scoped, so it is the same instance for every fragment of that activity.
     */
    open val viewModel4: app.feed.MediaViewModel
        get() = sharedMediaViewModel

    /**
     * Same object as selectionChangeListener, not a second listener.
     */
    @JvmField
    val hostRef = selectionChangeListener
    /**
     * Same object as scrollListener, the kind-0 GalleryDelegate.
     */
    @JvmField
    val galleryDelegate = scrollListener
    /** Pages that pick items (the album child page in a picker) show the select-mode detail. */
    @JvmField
    var isSelectMode: Boolean = false
    /** 0 is the plain page (with its banner); other styles are embedded pages. */
    @JvmField
    var pageStyle: Int = 0
    /** Media type and sort order handed to the album loads. */
    @JvmField
    var loadType: Int = 0
    @JvmField
    var loadOrder: Int = 0

    /** Album pages: 1 loads only the first page of the album. */
    open fun getLoadMode(): Int = 0

    /** Album pages name their layout here (getLayoutResId). */
    open fun getLayoutId(): Int = 0

    open fun isPickerMode(): Boolean = false

    /** Album pages' detail hooks (saveSelectedItem / onItemRemoved). */
    open fun postDetailItems(mediaItem: MediaItem) {}

    open fun postDetailPosition(position: Int) {}

    /** Album pages' observer hooks (setupViews / loadData). */
    open fun addDataObserver() {}

    open fun removeDataObserver() {}

    /** The detail-position hook under the select pages' name; it publishes like onItemRemoved. */
    open fun onItemPositionChanged(position: Int) {
        onItemRemoved(position)
    }

    /** Before a select page opens the detail: publishes the tapped position. */
    fun recordPosition(position: Int) {
        onItemPositionChanged(position)
    }

    /** Before a cutout page opens the detail: publishes the tapped position. */
    fun setCurrentPosition(position: Int) {
        onItemRemoved(position)
    }

    /**
     * Single-pick callback mode of the select screen: the picked item becomes the only selection
     * and is published as the selected list.
     */
    open fun onMediaPicked(mediaItem: MediaItem) {
        selectedItems.clear()
        selectedItems.add(mediaItem)
        notifySelectionChanged()
    }

    /**
     * JvmStatic forwarders let Java callers reach these instance methods statically.
     * DEFAULT_ORIENTATION matches the portrait value of orientation.
     */
    companion object {
        const val DEFAULT_ORIENTATION = 0

        @JvmStatic
        fun toggleMediaSelection(fragment: BaseMediaFragment, position: Int) = fragment.toggleItemSelection(position)

        @JvmStatic
        fun animateScrollBar(fragment: BaseMediaFragment) = fragment.animateScrollBar()
    }
}
