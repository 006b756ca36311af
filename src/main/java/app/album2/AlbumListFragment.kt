/*
 * An abstract fragment shows albums in a 12-span grid. Subclasses supply the layout, the album
 * LiveData and the sorting. onAttach reads the sort preferences and registers the back callback.
 * onCreateView inflates with a day or night themed inflater. onViewCreated builds the adapter,
 * grid and observers, then applies the sort. Select mode lives in selectMode and selectAlbums, and
 * the bottom control bar reflects them. Both are saved and restored under keys prefixed with the
 * concrete class name. openAlbum pushes a child screen chosen by the album's type into
 * R.id.child_fragment_container.
 */
package app.album2

import app.gallery.album.AlbumAdapter
import app.gallery.album.AlbumSpanLookup
import app.gallery.album.ViewModelFactory
import app.album3.AlbumChildFragment
import app.album3.RecycleBinFragment
import app.albums.AlbumListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.l1_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.m0_2
import app.detail.FunctionObserver as e1_2
import androidx.lifecycle.MutableLiveData as g0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar
import coroutine.CoroutineLauncher
import coroutine.viewModelScope
import app.album2.ItemHolder as CardAnimationListener
import app.album2.AlbumActionFunction as AlbumListFragmentExtension
import app.ui.click.GridSpacingDecoration
import app.delegate.ViewActionDelegate
import app.dialog2.ProgressDialog
import app.event.MediaUpdatedEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import gallery.ai.photoeditor.R
import util.EventBusHelper
import androidx.fragment.app.FragmentActivity as MainHostActivity
import app.albums2.AlbumLiveDataHolder as GlobalLiveData
import app.media4.AlbumItem
import app.media4.MediaItem
import app.gallery.media.OnMediaFragmentListener
import org.greenrobot.eventbus.ThreadMode
import mediamodel.ProgressData
import app.gallery.scroll.ScrollDispatcher
import pin.PinFragment as SelectFragment
import app.settings2.SettingsStore
import app.media.sort.SortManager
import android.view.ContextThemeWrapper as ThemedContext
import app.transaction.FragmentTransactionAction
import util.DbUtil
import app.feed.MediaViewModel
import app.feed.RenameAlbumsTask

/**
 * Subclasses provide getLayoutId, getAlbumLiveData and applySortOptions. The layout must contain
 * R.id.album_list and R.id.bottom_select_control_bar, because onCreateView looks up both.
 */
abstract class AlbumListFragment : Fragment() {
    // A JVM name of its own: the getViewModel() below is this screen's getter.
    @get:JvmName("viewModelDelegateValue")
    private val viewModel: MediaViewModel by com.bumptech.glide.d_2.i(this,
        MediaViewModel::class, l1_2(7, this), ViewModelFactory(this, 3), l1_2(8, this))
    /**
     * Set when a type-8 album is opened and kept across recreation. If it is true when the view is
     * created again, onViewCreated runs the action AlbumListFragmentExtension(this, 4) on the
     * activity's fragment manager.
     */
    @JvmField
    var showSetPinFragment = false
    /**
     * Registered in onAttach with this fragment as lifecycle owner. It is enabled with a(true)
     * when onViewCreated finds select mode restored.
     */
    @JvmField
    val backPressedCallback: m0_2 = m0_2(1, this)

    /**
     * A clone of the system inflater carrying the album theme, assigned in onCreateView.
     * createAlbumAdapter reads it, so the adapter can only be built after onCreateView.
     */
    lateinit var mLayoutInflater: LayoutInflater
    @JvmField
    var selectMode: Boolean = false

    /**
     * Bound to the main looper, so the work posted by postRefresh runs on the UI thread after the
     * current call returns.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())
    var pendingFlag: Boolean = false

    /**
     * Holds the current selection in adapter order. refreshSelectedAlbums rebuilds it from the
     * items' selected flags, and onCreate appends the saved items to it. Its size drives every
     * enabled state in updateBottomBar.
     */
    @JvmField
    val selectAlbums: ArrayList<AlbumItem> = arrayListOf()
    @JvmField
    val albumList: ArrayList<AlbumItem> = arrayListOf()
    lateinit var mAdapter: AlbumListAdapter
    lateinit var mRecyclerView: RecyclerView
    /**
     * When this is true at onResume and DbUtil.shouldSkip(this) is false, it is cleared and
     * mClickAlbumItem is opened. mClickAlbumItem must therefore be set whenever this flag is true.
     */
    @JvmField
    var showInterstitialAd: Boolean = false
    lateinit var mBottomControlBar: SelectAlbumControlBar
    @JvmField
    var isFirstLoad: Boolean = true
    /**
     * Mode and order come from the default preferences in onAttach, with fallbacks 3 and 2. The
     * same object is passed to applySortOptions on view creation and on every MediaUpdatedEvent.
     */
    @JvmField
    var sortOptions = SortManager()
    /**
     * Compared with the selection size to set the "all selected" flag of SelectSizeChangeEvent.
     * With 3 of 3 albums selected the flag is true; with 2 of 3 it is false.
     */
    @JvmField
    var totalAlbumCount: Int = 0
    /**
     * A rename with request code 6 runs only when this is non-null and pendingItems is non-empty.
     */
    @JvmField
    var newAlbumName: String? = null
    @JvmField
    val pendingItems: ArrayList<MediaItem> = arrayListOf()
    var mediaListener: OnMediaFragmentListener? = null
    @JvmField
    var showRecyclerCheck: Boolean = false
    /**
     * Created in onAttach, so it exists before any view callback uses it.
     */
    lateinit var mProgressDialog: ProgressDialog
    /**
     * lateinit. It is restored in onCreate only when a saved item exists, which happens only if
     * showInterstitialAd was true at save time.
     */
    lateinit var mClickAlbumItem: AlbumItem

    /**
     * Two separate ViewActionDelegate instances built the same way. This one goes to the pin
     * selection fragment in openAlbum, and adapterFactory goes to the album adapter.
     */
    @JvmField
    val selectAlbumClickListener: ViewActionDelegate = ViewActionDelegate(0, this)

    @JvmField
    val adapterFactory: ViewActionDelegate = ViewActionDelegate(0, this)

    /**
     * Installed as the bottom control bar's callback in onViewCreated. albumClickListener is a
     * second, separate instance.
     */
    val controlBarListener: CardAnimationListener = CardAnimationListener(this)

    @JvmField
    val albumClickListener: CardAnimationListener = CardAnimationListener(this)

    /** Other screens' names for the members above (same objects). */
    @JvmField
    val selectedAlbums: ArrayList<AlbumItem> = selectAlbums
    /**
     * Returns the same list as selectAlbums, not a copy, so changes through either name are seen
     * by both.
     */
    val selectedItems: MutableCollection<AlbumItem> get() = selectAlbums
    /**
     * The same object as adapterFactory, like adapterListener below.
     */
    @JvmField
    val albumCallback: ViewActionDelegate = adapterFactory
    @JvmField
    val adapterListener: ViewActionDelegate = adapterFactory
    @JvmField
    var isSelectAll: Boolean = false
    @JvmField
    var isTrashMode: Boolean = false

    fun getAlbumAdapter(): AlbumListAdapter = mAdapter

    fun updateSelectedCount() = updateBottomBar()

    fun onSelectModeChanged(visible: Boolean) = setBottomBarVisible(visible)

    /** Leaves or enters select mode with the bottom bar. */
    fun setSelectMode(mode: Boolean) {
        // Changes only the flag and the bar. It neither clears selectAlbums nor touches
        // backPressedCallback.
        selectMode = mode
        setBottomBarVisible(mode)
    }

    /** The fast scroll bar is for a list longer than its view. */
    open fun isFastScrollEnabled(): Boolean = mRecyclerView.computeVerticalScrollRange() > mRecyclerView.height

    open fun onViewInitialized(view: View) {}

    /**
     * The SelectModeEvent is posted before the bar changes. The values 0 and 8 are View.VISIBLE
     * and View.GONE.
     */
    open fun setBottomBarVisible(visible: Boolean) {
        EventBus.getDefault().post(SelectModeEvent(visible))
        mBottomControlBar.setVisibility(if (visible) 0 else 8)

    }

    /**
     * Saved keys are prefixed with the runtime class's simple name, so two subclasses in one
     * activity keep apart. A subclass named X reads "Xkey-select-mode". The arguments flag is read
     * whether or not there is saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val tag = javaClass.simpleName
            selectMode = savedInstanceState.getBoolean("${tag}key-select-mode")
            val selectItems = savedInstanceState.getParcelableArrayList<AlbumItem>("${tag}key-select-album-items") ?: ArrayList()
            selectAlbums.addAll(selectItems)
            showInterstitialAd = savedInstanceState.getBoolean("${tag}key-show-interstitial-ad")
            // This key is written only while showInterstitialAd is true, so otherwise
            // mClickAlbumItem stays uninitialized.
            savedInstanceState.getParcelable<AlbumItem>("${tag}key-album-item")?.apply {
                mClickAlbumItem = this
            }
            showSetPinFragment = savedInstanceState.getBoolean("${tag}key-show-set-pin-fragment")
        }
        arguments?.also {
            showRecyclerCheck = it.getBoolean("key-show-recycler_check")
        }
    }

    /**
     * The theme depends on night mode. Inflating through the cloned inflater applies that theme to
     * the whole layout. mRecyclerView is looked up here and again in onViewCreated.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = inflater.context
        val theme: Int = if (com.google.android.gms.internal.ads.h_2.h(context).isNightMode()) R.style.CGallery_Album_Dark else R.style.CGallery_Album_Light
        val themeContext = ThemedContext(inflater.context, theme)
        mLayoutInflater = inflater.cloneInContext(themeContext)
        val view: View = mLayoutInflater.inflate(getLayoutId(), container, false)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.album_list)
        mBottomControlBar = view.findViewById<SelectAlbumControlBar>(R.id.bottom_select_control_bar)
        return view
    }

    /**
     * mediaListener is set only when the parent fragment implements OnMediaFragmentListener;
     * otherwise it keeps its previous value, null at first.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        mProgressDialog = ProgressDialog(context)
        if (activity != null) {
            val activity = activity
            (activity as FragmentActivity).onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
        val settingsStore: SettingsStore = SettingsStore.helper.getCacheInstance(context)
        val defaultPrefs = settingsStore.defaultPrefs
        sortOptions.albumSortMode = defaultPrefs.getInt("key-album-sort-mode", 3)
        sortOptions.albumSortOrder = defaultPrefs.getInt("key-album-sort-order", 2)
        parentFragment.also { if (it is OnMediaFragmentListener) mediaListener = it }

    }

    /**
     * Pairs with EventBusHelper.register in onViewCreated, so events are delivered only while a
     * view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    final override fun onResume() {
        super.onResume()
        if (showInterstitialAd && !DbUtil.shouldSkip(this)) {
            showInterstitialAd = false
            openAlbum(mClickAlbumItem)
        }
    }

    /**
     * The selection is copied into a fresh ArrayList before it goes into the bundle. Saving also
     * resets the view model's progressState to ProgressData(0).
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        val tag = javaClass.simpleName
        outState.putBoolean("${tag}key-select-mode", selectMode)
        val selectData = ArrayList<AlbumItem>().apply {
            addAll(selectAlbums)
        }
        outState.putParcelableArrayList("${tag}key-select-album-items", selectData)
        outState.putBoolean("${tag}key-show-interstitial-ad", showInterstitialAd)
        if (showInterstitialAd) {
            outState.putParcelable("${tag}key-album-item", mClickAlbumItem)
        }
        outState.putBoolean("${tag}key-show-set-pin-fragment", showSetPinFragment)
        getViewModel().progressState.setValue(ProgressData(0))
    }
    /**
     * Order matters here. The adapter must exist before createLayoutManagerHelper, which reads
     * getAdapter(). The observers are bound to viewLifecycleOwner, so they stop with the view.
     * applySortOptions runs only after they are attached.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        mBottomControlBar.setMCallback(controlBarListener)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.album_list)
        com.bumptech.glide.c_2.i(getRecyclerView())
        mAdapter = createAlbumAdapter()
        val adapter: AlbumListAdapter = getAdapter()
        getRecyclerView().setAdapter(adapter)
        // The grid has 12 spans. The lookup from createLayoutManagerHelper decides how many of
        // them each item takes for the current orientation.
        val layoutManager: GridLayoutManager = GridLayoutManager(view.context, 12)
        layoutManager.spanSizeLookup = createLayoutManagerHelper(view.context.resources.configuration.orientation)
        getRecyclerView().setLayoutManager(layoutManager)
        val recyclerView: RecyclerView = getRecyclerView()
        val context: Context = view.context
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                context,
            R.dimen.album_margin_size, R.dimen.album_margin_top, R.dimen.album_margin_bottom)
        )
        getRecyclerView().addOnScrollListener(ScrollDispatcher(3, this))
        onViewInitialized(view)
        // Three observers: the shared album LiveData, the subclass's album LiveData and the
        // progress state. Each uses AlbumActionFunction with index 0, 1 or 2.
        GlobalLiveData.liveData.observe(viewLifecycleOwner, e1_2(AlbumListFragmentExtension(this, 0), 1))
        getAlbumLiveData().observe(viewLifecycleOwner, e1_2(AlbumListFragmentExtension(this, 1), 1))
        getViewModel().progressState.observe(viewLifecycleOwner, e1_2(AlbumListFragmentExtension(this, 2), 1))
        applySortOptions(sortOptions)
        // Restores select mode after recreation: the bar is shown, its buttons are updated from
        // the restored selectAlbums, and the back callback is enabled.
        if (selectMode) {
            setBottomBarVisible(true)
            updateBottomBar()
            backPressedCallback.a(true)
        }
        if (showSetPinFragment) {
            activity?.apply {
                EventBusHelper.runOnManager(supportFragmentManager, AlbumListFragmentExtension(this@AlbumListFragment, 4))
            }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun getAlbumLiveData(): g0_2<Any?>

    abstract fun applySortOptions(options: SortManager)

    /**
     * Called by openAlbum for album type 18; it does nothing unless a subclass overrides it.
     */
    open fun onSpecialAlbumClick() {}

    /**
     * Delivered on the main thread, so re-sorting may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdate(event: MediaUpdatedEvent) {
        applySortOptions(sortOptions)
    }

    /**
     * The select bar's "select all" box (ViewActionDelegate.onSelectAll): ticks every editable
     * album, or clears them all, then rebuilds selectAlbums from those flags.
     */
    fun selectAllAlbums(select: Boolean) {
        // Non-editable albums end up unselected even when select is true. For example, 5 albums
        // with one non-editable leave 4 selected. Null positions are skipped.
        for (i in 0 until mAdapter.itemCount) {
            val albumItem: AlbumItem = mAdapter.getAlbum(i) ?: continue
            albumItem.selected = select && albumItem.editable
        }
        refreshSelectedAlbums()
    }

    /**
     * The list is cleared and refilled by scanning positions 0 to itemCount - 1. selectAlbums[0]
     * is therefore the earliest selected album in adapter order, which updateBottomBar relies on.
     * Every row is then rebound to show its check state.
     */
    fun refreshSelectedAlbums() {
        selectAlbums.clear()
        for (i in 0 until mAdapter.itemCount) {
            val albumItem: AlbumItem? = mAdapter.getAlbum(i)
            if (albumItem == null || !albumItem.selected) continue
            selectAlbums.add(albumItem)
        }

        updateBottomBar()
        with(mAdapter) { notifyItemRangeChanged(0, this.itemCount) }
    }

    /**
     * Rename and pin need exactly one selected album, and delete needs at least one. With 2
     * selected, only delete is enabled. The pin button's selected state and label follow the
     * checked flag of selectAlbums[0], or off when nothing is selected.
     */
    open fun updateBottomBar() {
        val size: Int = selectAlbums.size
        EventBus.getDefault().post(SelectSizeChangeEvent(size, size == totalAlbumCount))
        mBottomControlBar.mRenameLayout.isEnabled = size == 1
        mBottomControlBar.mRenameView.isEnabled = size == 1
        mBottomControlBar.mDeleteLayout.isEnabled = size > 0
        mBottomControlBar.mDeleteView.isEnabled = size > 0
        mBottomControlBar.mMarkTopLayout.isEnabled = size == 1
        mBottomControlBar.mMarkTopView.isEnabled = size == 1
        if (size >= 1) {
            mBottomControlBar.mMarkTopView.isSelected = selectAlbums[0].checked
        } else {
            mBottomControlBar.mMarkTopView.isSelected = false
        }
        val markTopView: View = mBottomControlBar.mMarkTopView
        if (markTopView is TextView) {
            markTopView.setText(if (markTopView.isSelected) R.string.select_album_unpin else R.string.select_album_pin)
        }
    }

    /**
     * Acts only on resultCode -1, which is Activity.RESULT_OK. Request codes 2 and 4 post a
     * refresh. Code 6 starts RenameAlbumsTask in the view model's scope with newAlbumName and
     * pendingItems. Other codes are ignored.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            if (requestCode != 2) {
                if (requestCode != 4) {
                    if (requestCode == 6 && newAlbumName != null && pendingItems.isNotEmpty()) {
                        mProgressDialog.setTitleText(R.string.cgallery_album_renaming)
                        val model: MediaViewModel = getViewModel()
                        val name: String = newAlbumName!!
                        CoroutineLauncher.launch(viewModelScope(model), null,
                            RenameAlbumsTask(model, name, pendingItems, model.repository, null), 3)
                    }
                } else {
                    postRefresh()
                }
            } else {
                postRefresh()
            }
        }
    }

    /** HomeActivity's back press while this page is in select mode: leaves it as the back callback does. */
    fun exitSelectMode() = postRefresh()

    /**
     * Posts rather than runs the work directly, so callers such as onActivityResult finish before
     * it executes.
     */
    fun postRefresh() {
        mHandler.post(androidx.activity.DismissCallback(12, this))
    }

    /**
     * Hands this fragment's own arguments Bundle to the recycle bin fragment.
     */
    open fun createMediaFragment(args: Bundle?): RecycleBinFragment =
        RecycleBinFragment().apply {
            setArguments(this@AlbumListFragment.arguments)
        }

    fun getAdapter(): AlbumListAdapter {
        return this.mAdapter
    }

    fun getRecyclerView(): RecyclerView {
        return this.mRecyclerView
    }

    fun getProgressDialog(): ProgressDialog {
        return this.mProgressDialog
    }

    /**
     * Reads getAdapter(), so it must run after mAdapter is assigned. The orientation is passed so
     * span sizes can differ between portrait and landscape.
     */
    open fun createLayoutManagerHelper(orientation: Int): AlbumSpanLookup {
        return AlbumSpanLookup(getAdapter(), orientation, 1)
    }

    /**
     * Uses mLayoutInflater and adapterFactory, so it is valid only after onCreateView.
     */
    open fun createAlbumAdapter(): AlbumAdapter {
        return AlbumAdapter(mLayoutInflater, adapterFactory, 1)
    }

    open fun createAlbumDetailFragment(args: Bundle): AlbumChildFragment {
        return AlbumChildFragment().apply {
            setArguments(args)
        }
    }

    fun getViewModel(): MediaViewModel {
        return viewModel
    }

  /**
   * Dispatches on albumType. 18 calls the hook, 5 opens MoreAlbumFragment, 4 opens the recycle
   * bin, 8 opens the pin selection screen, and any other type opens the album detail with the
   * item. Each screen goes into R.id.child_fragment_container, and nothing happens while no
   * activity is attached.
   */
  fun openAlbum(item: AlbumItem) {
      when (item.albumType) {
          18 -> onSpecialAlbumClick()
          5 -> {
              val fragment: Fragment = MoreAlbumFragment().apply {
                  // The Bundle copy keeps putInt from writing mode 5 into this fragment's own
                  // arguments.
                  setArguments(Bundle(this@AlbumListFragment.arguments ?: Bundle()))
                  arguments!!.putInt(this.albumModeKey, 5)
              }
              val tag: String = MoreAlbumFragment::class.java.simpleName
              val activity = activity
              activity?.let { mainHostActivity ->
                  val manager = (mainHostActivity as MainHostActivity).supportFragmentManager
                  EventBusHelper.executeTransaction(manager, true, FragmentTransactionAction(R.id.child_fragment_container, fragment, tag, true, 1))
              }
          }
          4 -> {
              val fragment: Fragment = createMediaFragment(arguments)
              val tag: String = RecycleBinFragment::class.java.simpleName
              val activity = activity
              activity?.let { mainHostActivity ->
                  val manager = (mainHostActivity as MainHostActivity).supportFragmentManager
                  EventBusHelper.executeTransaction(manager, true, FragmentTransactionAction(R.id.child_fragment_container, fragment, tag, true, 1))
              }
          }
          8 -> {
              // Set before the transaction so that a view recreated while the pin screen is up
              // still finds the flag.
              showSetPinFragment = true
              val fragment: SelectFragment = SelectFragment().apply {
                  isSelectionEnabled = true
                  actionDelegate = selectAlbumClickListener
              }
              val tag: String = SelectFragment::class.java.simpleName
              val activity = activity
              activity?.let { mainHostActivity ->
                  val manager = (mainHostActivity as MainHostActivity).supportFragmentManager
                  EventBusHelper.executeTransaction(manager, true, FragmentTransactionAction(R.id.child_fragment_container, fragment, tag, true, 1))
              }
          }
          else -> {
              // The item goes into a copy of this fragment's arguments, which stay unchanged.
              val fragment = createAlbumDetailFragment(Bundle(arguments ?: Bundle()).apply { putParcelable("key-album-item", item) })
              val tag: String = AlbumChildFragment::class.java.simpleName
              val activity = activity
              activity?.let { mainHostActivity ->
                  val manager = (mainHostActivity as MainHostActivity).supportFragmentManager
                  EventBusHelper.executeTransaction(manager, true, FragmentTransactionAction(R.id.child_fragment_container, fragment, tag, true, 1))
              }
          }
      }
    }

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
    }
}
