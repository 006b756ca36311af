/*
 * Adds multi-select batch actions to a media grid fragment: tapping an item opens
 * GalleryDetailActivity with a shared-element transition, while select mode shows a bottom bar
 * whose callback is controlCallback. Batch actions copy the selection into selectedItems2. They
 * then start a picker, a DbUtil permission request or a MediaViewModel call, and finish in
 * onActivityResult, which branches on the request code. The MediaViewModel is scoped to the
 * activity and reports progress through progressState. onViewReady must run before
 * onActivityResult or deleteItems, because it creates the progress dialog and binds the bar they
 * use.
 */
package app.media.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.gallery.media.BaseMediaFragment
import app.delegate.ViewActionDelegate
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar
import app.dialog2.ProgressDialog
import util.EventBusHelper
import gallery.ai.photoeditor.R
import location.GeocoderHelper
import handlers.RefreshListener
import kotlinx.coroutines.launch
import app.media4.AlbumItem
import app.media4.ImageItem
import app.media4.MediaItem
import ui.CallbackProxyProvider
import mediamodel.ProgressData
import storage.DbUtil
import config.FeatureFlags
import app.feed.MediaViewModel
import app.feed.openItem
import app.feed.copyItemsToAlbum
import app.feed.updateMediaItems
import app.feed.saveItems

abstract class BaseControlMediaFragment : BaseMediaFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * True while the page is in select mode; postSelectionChange sets it together with showZoom,
     * and it survives recreation through the saved state.
     */
    @JvmField
    var inSelectMode = false
    var showZoom = false
    @JvmField
    var showRecyclerCheck = false
    var showCollageButton = true
    /**
     * Position of the last tapped item, -1 until a tap; it is saved in onSaveInstanceState.
     */
    var sharePosition = -1
    /**
     * When true, onViewReady registers a FragmentLambda with EventBusHelper on the activity's
     * fragment manager; in this class only restoreState sets it.
     */
    var showSetPinFragment = false
    /**
     * Album chosen for a move (request 9), kept so that the result of the modify-permission
     * request (8) can finish the same move.
     */
    var pickedAlbum: AlbumItem? = null
    var currentView: View? = null

    @get:JvmName("getProgressDialog")
    lateinit var mProgressDialog: ProgressDialog

    lateinit var mSelectBottomControlBar: SelectBottomControlBar

    /** The select bar, under the name the Java subclasses (PrivateFragment, RecycleBinFragment) use. */
    fun getBottomControlBar(): SelectBottomControlBar = mSelectBottomControlBar

    val viewModel: MediaViewModel by activityViewModels()

    /** The view model under the name the Java callers (ViewActionDelegate) use. */
    fun getMediaViewModel(): MediaViewModel = viewModel

    /**
     * A batch action (delete, move, favourite...) has reported its end through progressState: the
     * page leaves select mode, as the jobs' callers expect once their work is done.
     */
    open fun onProgressComplete() {
        exitSelectMode()
    }

    /**
     * Snapshot of the selection taken when a batch action starts, so the later permission or
     * picker result acts on the items chosen at that moment even if the live selection has
     * changed.
     */
    @JvmField
    val selectedItems2 = ArrayList<MediaItem>()

    /** The selection (BaseMediaFragment.selectedItems, the same list) under the name MediaActionHandler uses. */
    @JvmField
    val updatedItems: ArrayList<MediaItem> = selectedItems

    @JvmField
    var mediaCallback: MediaFragmentCallback = MediaFragmentCallback()

    /**
     * Installed as the bottom bar's callback in onViewReady; it is open so a subclass can supply
     * its own handler.
     */
    open val controlCallback: MediaActionHandler = MediaActionHandler(this, 0)

    @JvmField
    val refreshListener = RefreshListener(4, this)

    @JvmField
    val pickResultCallback = ViewActionDelegate(1, this)

    @JvmField
    val transferCallback = ViewActionDelegate(0, this)

    final override fun isSelectModeFragment(): Boolean =
        inSelectMode

    final override fun isFastScrollAllowed(): Boolean =
        true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity wins when it implements MediaFragmentCallback, then the fragment
        // itself; otherwise the default instance stays.
        mediaCallback = when {
            activity is MediaFragmentCallback -> activity as MediaFragmentCallback
            this is MediaFragmentCallback -> this
            else -> mediaCallback
        }
    }

    final override fun onItemClick(view: View, position: Int) {
        // Recorded before the null-activity check, so a tap while detached still updates them.
        sharePosition = position
        currentView = view
        val activity = activity ?: return
        val getMedialItem = getAdapter().getItem(position)

        if (getMedialItem is MediaItem) {
            // Pauses image requests of this fragment and of its child fragments
            Glide.with(this).pauseRequestsRecursive()
            val intent = Intent(activity, GalleryDetailActivity::class.java).apply {
                saveSelectedItem(getMedialItem)
                onItemRemoved(position)
                val fromFragment = this@BaseControlMediaFragment::class.simpleName
                // The fragment's arguments are forwarded, carrying the tapped item under
                // args-items and the concrete subclass's simple name under args-from-fragment.
                val args = arguments ?: Bundle()
                args.putParcelable("args-items", getMedialItem)
                args.putString("args-from-fragment", fromFragment)
                putExtras(args)
            }
            // The transition name is the item's mediaId as text, e.g. 42 becomes "42"; the detail
            // screen's view must carry the same string for the animation to match.
            val transitionNameView = Pair<View, String>(view, getMedialItem.mediaId.toString())
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionNameView).toBundle()
            // Request code 1 has no branch in onActivityResult, so this result falls to the empty
            // else.
            startActivityForResult(intent, 1, option)
            viewModel.viewModelScope.launch { viewModel.openItem(getMedialItem) }
            val proxy = CallbackProxyProvider.getProxy()
            if (proxy != null) {
                val galleryCallback = proxy.cGalleryCallback
                activity.applicationContext
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results act; a cancelled pick or a refused permission request changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Copy: the live selection list itself, not a snapshot, goes to copyItemsToAlbum
                // in a coroutine on the view model scope.
                16 -> {
                    if (data != null) {
                        val pickedAlbum =
                            data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                        if (pickedAlbum != null) {
                            mProgressDialog.setTitleText(R.string.fenvaro_waiting_copying)
                            val mediaItems = selectedItems
                            viewModel.viewModelScope.launch { viewModel.copyItemsToAlbum(pickedAlbum, mediaItems) }
                        }
                    }
                }
                // Move: the album and a snapshot are stored first; if modify permission is needed
                // the move waits for the result of request 8, otherwise it starts at once.
                9 -> {
                    if (data != null) {
                        val pickedAlbum =
                            data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                        if (pickedAlbum != null) {
                            this.pickedAlbum = pickedAlbum
                            mProgressDialog.setTitleText(R.string.fenvaro_waiting_moving)
                            selectedItems2.clear()
                            selectedItems2.addAll(selectedItems)
                            if (FeatureFlags.needsModifyPermission()) {
                                try {
                                    // A failure to launch the permission request is only logged,
                                    // and no move follows.
                                    DbUtil.requestModify(this, selectedItems2, 8)
                                } catch (e: RuntimeException) {
                                    Log.e(
                                        "BaseControlMediaFragment",
                                        "Request modify permission failed: $e"
                                    )
                                }
                            } else {
                                viewModel.updateItemChange(pickedAlbum, selectedItems2, transferCallback)
                            }
                        }
                    }
                }
                // Permission result for a move: it reuses the album and snapshot saved under
                // request 9.
                8 -> {
                    pickedAlbum?.let {
                        viewModel.updateItemChange(it, selectedItems2, transferCallback)
                        postScrollRestore()
                    }
                }
                5 -> {
                    viewModel.viewModelScope.launch { viewModel.updateMediaItems(selectedItems2) }
                    postScrollRestore()
                }
                // The snapshot is saved only when modify permission is in use, but the scroll
                // position is restored in both cases.
                4 -> {
                    if (FeatureFlags.needsModifyPermission()) {
                        viewModel.viewModelScope.launch { viewModel.saveItems(selectedItems2) }
                    }
                    postScrollRestore()
                }
                // Result of the trash request that deleteItems starts with code 2.
                2 -> {
                    MediaViewModel.notifyMediaUpdated(viewModel, selectedItems2)
                    postScrollRestore()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Defaults when an argument is missing: the recycler checkbox is hidden and the
            // collage button is shown.
            showRecyclerCheck = args.getBoolean("key-show-recycler_check", false)
            showCollageButton = args.getBoolean("key-show-collage-btn", true)
        }
    }

    override fun onViewReady(view: View) {
        // Sets up both lateinit fields; using mProgressDialog or mSelectBottomControlBar before
        // this throws UninitializedPropertyAccessException.
        mProgressDialog = ProgressDialog(view.context)
        if (showSetPinFragment) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                EventBusHelper.register(fragmentManager, FragmentLambda(this, 1) as (androidx.fragment.app.Fragment) -> Unit)
            }
        }
        mSelectBottomControlBar = view.findViewById(R.id.bottom_select_control_bar)
        // The collage ad icon is shown only when GeocoderHelper.mode is 2, 4, 5 or 6.
        mSelectBottomControlBar.mCollageAdIcon.visibility =
            if (GeocoderHelper.mode == 5 || GeocoderHelper.mode == 2 || GeocoderHelper.mode == 4 || GeocoderHelper.mode == 6) {
                View.VISIBLE
            } else {
                View.GONE
            }
        mSelectBottomControlBar.mCallback = controlCallback
        mSelectBottomControlBar.showCollage = showCollageButton
        // After recreation, restoreState may already have set inSelectMode, so the bar reappears
        // with the current selection.
        if (inSelectMode) {
            mSelectBottomControlBar.visibility = View.VISIBLE
            mSelectBottomControlBar.updateSelectionState(selectedItems)
        }
        // Bound to the view lifecycle, so the observer goes away with the view; FragmentLambda
        // handles each emitted value.
        viewModel.progressState.observe(viewLifecycleOwner, Observer { FragmentLambda(this, 2).invoke(it) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val simpleName = javaClass.simpleName
        // Keys carry the concrete class name as a prefix, e.g. PrivateFragmentkey-in-select-mode,
        // so each subclass writes its own keys.
        outState.putBoolean(simpleName + "key-in-select-mode", inSelectMode)
        outState.putBoolean(simpleName + "key-show-zoom", showZoom)
        outState.putInt(simpleName + "key-share-position", sharePosition)
        outState.putBoolean(simpleName + "key-show-set-pin-fragment", showSetPinFragment)
        // Each state save also resets the activity-wide progress data to ProgressData(0).
        viewModel.progressData.value = ProgressData(0)
    }

    final override fun restoreState(savedInstanceState: Bundle) {
        val simpleName = javaClass.simpleName
        inSelectMode = savedInstanceState.getBoolean(simpleName + "key-in-select-mode", false)
        showZoom = savedInstanceState.getBoolean(simpleName + "key-show-zoom", false)
        // Missing keys read as false, and a missing share position reads 0 rather than the field's
        // initial -1.
        sharePosition = savedInstanceState.getInt(simpleName + "key-share-position")
        showSetPinFragment = savedInstanceState.getBoolean(simpleName + "key-show-set-pin-fragment")
    }

    final override fun isSelectModeEnabled(): Boolean =
        showZoom

    override fun postSelectionChange(isScrolling: Boolean) {
        super.postSelectionChange(isScrolling)
        // Select mode and zoom always change together here, so isSelectModeFragment and
        // isSelectModeEnabled agree after this call.
        inSelectMode = isScrolling
        showZoom = isScrolling
        val visibility = if (isScrolling) View.VISIBLE else View.GONE
        mSelectBottomControlBar.visibility = visibility
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // Keeps the bar's selection display in step with every selection change.
        mSelectBottomControlBar.updateSelectionState(selectedItems)
    }

    /** The selection the collage button hands to the collage app; prepareCollage snapshots it. */
    @JvmField
    val selectedMediaItems = ArrayList<MediaItem>()

    fun prepareCollage() {
        // Copies rather than aliases, so later selection changes leave the collage input alone.
        selectedMediaItems.clear()
        selectedMediaItems.addAll(selectedItems)
    }

    fun pickAlbum(requestCode: Int) {
        val intent = Intent(context, GalleryPickerActivity::class.java)
        var hasImage = false
        // Stops at the first ImageItem; an all-video or empty selection leaves hasImage false, so
        // the picker is told that movie folders are allowed.
        for (media in selectedItems) {
            if (media is ImageItem) {
                hasImage = true
                break
            }
        }
        val isSupportMoviesDir = !hasImage
        val args = arguments ?: Bundle()
        args.putBoolean("supportMoviesDir", isSupportMoviesDir)
        args.putBoolean("key-select-album", true)
        // key-album-name is dropped from the forwarded arguments before the picker starts.
        args.remove("key-album-name")
        intent.putExtras(args)
        // The picked album comes back in onActivityResult under key-result-pick-album; code 16 is
        // handled as a copy and 9 as a move.
        startActivityForResult(intent, requestCode, null)
    }

    fun deleteItems(isDelete: Boolean) {
        selectedItems2.clear()
        selectedItems2.addAll(selectedItems)
        // With modify permission in use, the system request runs first, and a trash result returns
        // as request 2; otherwise the view model is told at once under a deleting title.
        if (FeatureFlags.needsModifyPermission()) {
            if (isDelete) {
                DbUtil.requestDelete(this, selectedItems2)
            } else {
                DbUtil.requestTrash(this, selectedItems2, 2)
            }
        } else {
            mProgressDialog.setTitleText(R.string.fenvaro_waiting_deleting)
            if (isDelete) {
                MediaViewModel.notifyUpdatedMedia(viewModel, selectedItems2)
            } else {
                MediaViewModel.notifyMediaUpdated(viewModel, selectedItems2)
            }
        }
    }
}
