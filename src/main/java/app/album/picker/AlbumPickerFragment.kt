/*
 * A screen for choosing media to put into a named album, or, in its other mode, for picking an
 * album. onCreate reads the launch arguments and the saved state. onAttach hooks up back handling
 * and the event bus, and loads the sort preferences. onCreateView builds the album grid and
 * chooses the header for the mode. onViewCreated starts loading through the view model and watches
 * its LiveData. Selection changes arrive as MediaItemSelectedEvent posts and update selectedItems,
 * the tips text and the OK button. Each change also stores a copy of the list in the view model.
 * OK opens a copy-or-move dialog, and a result for request code 8 starts AddToAlbumTask.
 */
package app.album.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.l1_2
import androidx.fragment.app.m0_2
import androidx.lifecycle.e1_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.delegate.ViewActionDelegate

import app.gallery.album.AlbumAdapter
import app.gallery.album.ViewModelFactory

import app.media.sort.SortManager

import app.media4.AlbumItem
import app.media4.ImageItem
import app.media4.MediaItem
import app.media4.VideoItem

import app.event.MediaItemSelectedEvent

import app.sync.AddToAlbumTask
import app.sync.MediaFilter
import app.sync.SelectViewModel

import app.dialog2.ProgressDialog

import app.ui.click.GridSpacingDecoration

import callback.SelectionRestoreCallback

import com.google.android.gms.internal.ads.h_2

import coroutine.CoroutineLauncher
import coroutine.ScopeProvider

import dialog.MaterialAlertDialog

import gallery.ai.photoeditor.R

import location.GeocoderHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.settings2.SettingsStore

import util.EventBusHelper

class AlbumPickerFragment() : Fragment(), View.OnClickListener 
{
    lateinit var mAlbumTitle: AppCompatTextView  
    lateinit var mTitle: AppCompatTextView
    lateinit var mTips: AppCompatTextView
    lateinit var mCancelBtn: AppCompatImageView
    lateinit var mOkBtn: AppCompatTextView
    // Private alias over the public selectedAlbum field, so this class and outside helpers read
    // and write the same storage. It is restored in onCreate and written in onSaveInstanceState
    // only when non-null.
    private var selectedAlbumItem: AlbumItem? get() = selectedAlbum; set(value) { selectedAlbum = value }
    private var albumName: String? = null
    // Holds the ProgressDialog built in onAttach and exposed by getProgressDialog(). It is null
    // until the first attach.
    private var mediaRepository: ProgressDialog? = null
    // Alias over listShowing. It is true while the child list is shown, and it is saved and
    // restored across recreation under a key prefixed with the class name.
    private var showChildPicker: Boolean get() = listShowing; set(value) { listShowing = value }
    private var isLoaded: Boolean = false
    @JvmField
     var mediaType: Int = 1   
    // The default true only holds when there are no arguments. With arguments and no
    // "supportMoviesDir" key, getBoolean yields false.
    private var supportMoviesDir: Boolean = true
    // Passed only to MediaFilter. The grids in onCreateView use their own 6 or 3 columns depending
    // on orientation.
    private var spanCount = 3
    // Filled from preferences in onAttach, which runs before onViewCreated hands it to
    // MediaFilter.
    private val sortConfig: SortManager = SortManager()
    // The selection this fragment keeps. The event handler checks contains before adding, so an
    // item appears at most once. A fresh copy goes to the view model after each change.
    @JvmField val selectedItems = ArrayList<MediaItem>()
    private val pendingItems = ArrayList<MediaItem>() 
    private var albumAdapter: AlbumAdapter get() = mAlbumAdapter; set(value) { mAlbumAdapter = value }
    private var pickerListener: SelectListFragment? = null
    private val albumSelectListener = ViewActionDelegate(1, this)
    // A JVM name of its own: the getViewModel() below is this screen's getter.
    @get:JvmName("viewModelDelegateValue")
    private val viewModel: SelectViewModel by com.bumptech.glide.d_2.i(this,
        SelectViewModel::class,  l1_2(17, this),
        ViewModelFactory(this, 8), l1_2(18, this )
    ) 
    // Registered in onAttach with this fragment as the lifecycle owner, so the dispatcher drops it
    // when the fragment is destroyed. a(true) is called when a child picker is restored and
    // a(false) in exitChildPicker.
    @JvmField val backPressedCallback = m0_2(2, this) 
    // Alias over pickAlbumMode, read from "key-select-album". When true, onCreateView uses the
    // album-title header even if an album name was given.
    private var selectAlbumMode: Boolean get() = pickAlbumMode; set(value) { pickAlbumMode = value }
    companion object {
        /**
         * Passed as the first argument to the DialogClickListener of the copy/move dialog.
         */
        const val DEFAULT_MODE: Int = 0
    } 

    /** ViewActionDelegate's and the album picker helpers' names for the state above. */
    lateinit var mAlbumAdapter: AlbumAdapter
    @JvmField
    var selectedAlbum: AlbumItem? = null
    @JvmField
    var listShowing: Boolean = false
    @JvmField
    var pickAlbumMode: Boolean = false
    @JvmField
    var mPickerListFragment: SelectListFragment? = null
    @JvmField
    var listFragmentCreated: Boolean = false

    // Returns null before onAttach has run.
    fun getProgressDialog(): ProgressDialog? = mediaRepository

    fun albumNameValue(): String? = albumName

    fun pickerViewModel(): SelectViewModel = getViewModel()

    // Acts only when requestCode is 8, the result is RESULT_OK and albumName is set. The task runs
    // in the view model's scope, so it is not tied to this fragment's view. It receives the
    // selectedItems list itself, not a copy like the ones given to the view model.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            val name = albumName
            if (name != null) {
                val p_ = getViewModel()
                CoroutineLauncher.launch(
                    ScopeProvider.viewModelScope(p_), null, AddToAlbumTask(p_, name, selectedItems, null), 3
                )
            }
        }
    }

    // Saved-state keys are the class simple name plus a suffix, such as
    // "AlbumPickerFragmentkey-picker-show-child". These must match the keys written in
    // onSaveInstanceState.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var args = arguments
        if (args != null) {
            mediaType = args.getInt("args-media-type")
            albumName = args.getString("key-album-name")
            supportMoviesDir = args.getBoolean("supportMoviesDir")
            selectAlbumMode = args.getBoolean("key-select-album")
        } 
        if (savedInstanceState != null) {
            showChildPicker = savedInstanceState.getBoolean(
                AlbumPickerFragment::class.java.simpleName + "key-picker-show-child"
            )
            selectedAlbumItem = savedInstanceState.getParcelable(
                AlbumPickerFragment::class.java.simpleName + "key-album-item"
            )
        } 
        if (GeocoderHelper.mode == 5) {
            spanCount = 14 
        } 
    }

    // Registering with the event bus here, and unregistering in onDetach, limits selection events
    // to the time the fragment is attached. Without stored values, the sort mode defaults to 3 and
    // the order to 2.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null) { 
            (activity as FragmentActivity).onBackPressedDispatcher.addCallback(this, backPressedCallback) 
        } 
        EventBusHelper.register(this) 

        // A new dialog is built on each attach and replaces the earlier one.
        mediaRepository = ProgressDialog(context)
        val contextPrefs = SettingsStore.helper.getCacheInstance(context).defaultPrefs
        val albumSortMode = contextPrefs.getInt("key-album-sort-mode", 3)
        sortConfig.albumSortMode = albumSortMode

        val albumSortOrder = contextPrefs.getInt("key-album-sort-order", 2)
        sortConfig.albumSortOrder = albumSortOrder
    } 

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(gallery.ai.photoeditor.R.layout.fragment_picker, container , false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.album_list)
        mAlbumTitle = rootView.findViewById<AppCompatTextView>(R.id.cgallery_album_picker_title)
        mTitle = rootView.findViewById<AppCompatTextView>(R.id.cgallery_multi_picker_title)
        mTips = rootView.findViewById<AppCompatTextView>(R.id.cgallery_multi_picker_tips)
        mCancelBtn = rootView.findViewById<AppCompatImageView>(R.id.cgallery_multi_picker_back_btn)
        mCancelBtn.setOnClickListener(this)
        mOkBtn = rootView.findViewById<AppCompatTextView>(R.id.cgallery_multi_picker_ok)
        mOkBtn.setOnClickListener(this)
        // OK starts disabled. updateOkButtonState enables it once at least one item is selected.
        mOkBtn.setEnabled(false)

        // This uses the fragment's layoutInflater property, which shadows the inflater parameter.
        val inflater = layoutInflater 
        val albumSelectListener = albumSelectListener

        albumAdapter = AlbumAdapter(inflater, albumSelectListener, 1)
        recyclerView.setAdapter(albumAdapter)
        val ctx = rootView.context

        // Gán LayoutManager đúng cho ta
        if (rootView.getContext().getResources()
                .getConfiguration().orientation === Configuration.ORIENTATION_LANDSCAPE
        ) {
            recyclerView.layoutManager = GridLayoutManager(ctx, 6)
        } else {
            recyclerView.layoutManager = GridLayoutManager(ctx, 3)
        }
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                ctx,
                R.dimen.album_margin_size, R.dimen.album_margin_top,
                R.dimen.album_margin_bottom
            )
        )
        // A given album name outside select-album mode gives the multi-picker header, with tips
        // naming the album. A null name or select-album mode shows the album title instead, hides
        // the title and OK, and swaps in a back icon.
        if (albumName != null && !selectAlbumMode) {
            mTips.text = getString(R.string.cgallery_multi_picker_select_tips, albumName)
            mTips.setSelected(true)
            mTitle.text = getString(R.string.cgallery_multi_picker_select_photo)
            mTitle.setSelected(true)
        } else {
            mAlbumTitle.visibility = View.VISIBLE
            mTitle.visibility = View.GONE
            mOkBtn.visibility = View.GONE
            mCancelBtn.setImageResource(R.drawable.common_btn_back)
        }
        return rootView
    }
    
    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this) 
    } 
    // The selection is not put in the bundle. A copy goes to the view model's selectedItems, and
    // the observer set up in onViewCreated restores it after rotation.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            AlbumPickerFragment::class.java.simpleName + "key-picker-show-child",
            showChildPicker
        )
        if (selectedAlbumItem != null) {
            outState.putParcelable(
                AlbumPickerFragment::class.java.simpleName + "key-album-item",
                selectedAlbumItem
            )
        }

        val pendingItems = ArrayList<MediaItem>()
        pendingItems.addAll(selectedItems)
        getViewModel().selectedItems.setValue(pendingItems)
    }

    // All three observers use the view lifecycle owner, so they stop when the view is destroyed
    // even though the fragment lives on. The loader reads spanCount, mediaType, sortConfig and
    // supportMoviesDir at launch time.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { 
        getViewModel().albums.observe(getViewLifecycleOwner(), e1_2(
            CopyStateHandler(this, 0), 4))
        getViewModel().copyState.observe(getViewLifecycleOwner(), e1_2(
            CopyStateHandler(this, 1), 4))
        
        val p_ = getViewModel()
        val i = spanCount
        val n0 = mediaType
        val p0 = supportMoviesDir 
        val a_ = sortConfig

        CoroutineLauncher.launch(
            ScopeProvider.viewModelScope(p_), null, MediaFilter(p_, i, n0, a_, p0, null), 3
        )
 
        // When the saved state says a child picker was showing, the child transaction is rerun.
        // The title is set from the restored album, and the tips and OK state are rebuilt from
        // selectedItems.
        if (showChildPicker) {
            EventBusHelper.runTransaction(getChildFragmentManager(), 
                CopyStateHandler(this, 3))
            val albumItem = selectedAlbumItem
            if (albumItem != null ){
                mTitle.setText(albumItem.getDisplayName(mTitle.context))
            } 

            backPressedCallback.a(true) 
            updateSelectionTips(mTips)
            updateOkButtonState()
            
        }

        //set item selected restore for rotate screen
        val selectedLiveData = getViewModel().selectedItems
        selectedLiveData.observe(getViewLifecycleOwner(), 
            e1_2(SelectionRestoreCallback(this, 4, selectedLiveData), 4))
    }

    // ThreadMode.MAIN delivers this on the main thread, so touching views here is allowed.
    // Position 0 adds a missing item and 1 removes a present one. Other positions change nothing,
    // but the UI is still refreshed and the list republished. Selecting the same item twice leaves
    // one entry.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChange(event: MediaItemSelectedEvent) {
        var mItem = event.mediaItem
        var contains = selectedItems.contains(mItem)
 
        when (event.position) {
            0 -> {
                if (!contains) {
                    selectedItems.add(mItem)
                }
            }
            1 -> {
                if (contains) {
                    selectedItems.remove(mItem)
                }
                
            }
        }
        updateSelectionTips(mTips)
        updateOkButtonState()
 
        // A new list is built on every change, so the view model never shares the mutable
        // selectedItems list.
        val pendingItems = ArrayList<MediaItem>()
        pendingItems.addAll(selectedItems)
        getViewModel().selectedItems.setValue(pendingItems)
    }

    fun updateOkButtonState() {
        mOkBtn.setEnabled(selectedItems.size != 0)
    }


    // Counts images and videos to choose the text. For example, 1 video gives the singular video
    // text, and 2 images give the plural image text with 2. 3 images plus 1 video give the mixed
    // text with the full size of 4. Items that are neither type count only in that size. If every
    // item is of that kind, no branch matches and the text stays as it was.
    fun updateSelectionTips(textView: AppCompatTextView) {
        if (selectedItems.size == 0) {
            textView.setText(getString(R.string.cgallery_multi_picker_select_tips, albumName))
            return
        } 
        var imageCount = 0
        var videoCount = 0 
        for (selectItem in selectedItems) {
            if (selectItem is ImageItem) {
                imageCount++ 
            } else if (selectItem is VideoItem) {
                videoCount++ 
            } 
        } 
        if (imageCount == 0 && videoCount != 0) {
            if (videoCount == 1) {
                textView.text = getString(R.string.cgallery_multi_picker_select_video, videoCount, albumName)
            } else {
                textView.text = getString(R.string.cgallery_multi_picker_select_videos, videoCount, albumName)
            } 
        } else if (imageCount != 0 && videoCount == 0) {
            if (imageCount == 1) {
                textView.text = getString(R.string.cgallery_multi_picker_select_image, imageCount, albumName)
            } else {
                textView.text = getString(R.string.cgallery_multi_picker_select_images, imageCount, albumName)
            } 
        } else if (imageCount != 0) {
            textView.setText(
                getString(R.string.cgallery_multi_picker_select_project, selectedItems.size, albumName)
            )
        }
    }
    

    // The JvmName on the delegate lets this getter keep the getViewModel name.
    private fun getViewModel(): SelectViewModel {
        return viewModel
    }

    // Undoes the child-picker state that onViewCreated restores. It turns the callback off, clears
    // the flag, pops the child back stack and restores the title and cancel icon.
    fun exitChildPicker() {
        backPressedCallback.a(false) 
        showChildPicker = false
        childFragmentManager.popBackStack()
        mTitle.text = getString(R.string.cgallery_multi_picker_select_photo)
        mCancelBtn.setImageResource(R.drawable.common_ic_cancel)
    }

    // A click on the back button leaves the child picker if one is showing, and otherwise passes
    // back to the activity. OK opens the copy/move dialog, but only with a non-empty selection and
    // a non-null context.
    override fun onClick(view: View?) {
        val id = view?.id

        if (id == null || id != R.id.cgallery_multi_picker_back_btn) {
            if (id != null && id == R.id.cgallery_multi_picker_ok) {
                if (selectedItems.size > 0) {
                    val context = context
                    if (context != null) {
                        val builder = MaterialAlertDialog(
                            context,
                            if (h_2.h(context).a()) R.style.CGallery_MaterialComponents_MaterialAlertDialog_Dark else R.style.CGallery_MaterialComponents_MaterialAlertDialog_Light
                        )
                        val layoutInflater = layoutInflater
                        val inflate = layoutInflater.inflate(R.layout.cgallery_create_album_dialog_title, null as ViewGroup? )
                        val titleView = inflate.findViewById<View>(R.id.cgallery_create_album_dialog_tips) as AppCompatTextView
                        titleView.setSelected(true)
                        // The dialog title reuses the header's tips logic, so it shows the same
                        // counts and album name.
                        updateSelectionTips(titleView)
                        builder.setCustomTitle(inflate)
                        val items = arrayOf<CharSequence>(getString(R.string.fenvaro_copy), getString(R.string.simple_gallery_move))
                        val listener = DialogClickListener(DEFAULT_MODE, this)
                        builder.setItems(items, listener)
                        builder.prepare() 
                        val create = builder.create() 
                        create.show()
                        // AlertDialog creates its buttons only once it is shown, so the button is
                        // fetched after show().
                        val textView = create.getButton(-2)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.app_theme_color))
                        val window = create.getWindow()
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.drawable.dialog_control_bg)
                        } 
                    } 
                } 
            } 
        } else if (showChildPicker) {
            exitChildPicker()
        } else {
            activity?.onBackPressed()
        } 
    } 

}
