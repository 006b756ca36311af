/*
 * A detail screen fragment that binds its toolbar, title, subtitle and bottom control bar in
 * onViewReady, then shows or hides the toolbar and bottom bar together as the page is shown or
 * hidden, unless barsLocked is set. Item changes are posted to the title view. Successful activity
 * results act on the current item: request 2 processes it when a feature flag is on, and request 3
 * renames it with mNewItemName and mNewItemPath. Those two values are saved and restored across
 * recreation, and only as a pair.
 */
package gallery.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.delegate.ViewActionDelegate
import app.detail.DetailBaseFragment
import app.gallery.album.DispatchingClickListener
import app.gallery.detail.ItemUpdateListener
import app.media4.MediaItem
import app.startup.AppViewModel as CutoutViewModel
import app.sync.processItems
import app.sync.renameItem
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import support.ItemChangeRunnable
import app.zalvolia.ViewUtils
import gift.PackageUtils
import config.FeatureFlags
import listener.ToolbarMenuListener
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

class DetailCutoutFragment : DetailBaseFragment() {

    lateinit var mToolbar: Toolbar
    lateinit var mTitle: TextView
    lateinit var subtitle: TextView
    lateinit var mBottomControlBar: DetailBottomControlBar
    val viewModel by activityViewModels<CutoutViewModel>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Request 3 in onActivityResult reads this and mNewItemPath, so both must be assigned or
     * restored before that result arrives.
     */
    lateinit var mNewItemName: String
    lateinit var mNewItemPath: String
    @JvmField
    var fileSourceType: Int = 0
    @JvmField
    val importCallback = ItemUpdateListener(this, 2)
    val bottomBarCallback = ViewActionDelegate(4, this)
    @JvmField
    val toolbarMenuListener = ToolbarMenuListener(7, this)
    val backCallback = CardAnimationListener(this)
    /** While set, showing or hiding the page leaves the bars as they are. */
    var barsLocked = false

    override val layoutId: Int
        get() = gallery.ai.photoeditor.R.layout.fragment_detail_cutout

    override fun isVideoMode(): Boolean =
        true

    override fun isFullScreenTransition(): Boolean =
        true

    override fun getBottomBarView(): ViewGroup =
        mBottomControlBar

    override val detailContainer: ViewGroup
        get() = mToolbar

    override fun onPageShown() {
        if (!barsLocked) {
            mToolbar.visibility = View.VISIBLE
            mBottomControlBar.visibility = View.VISIBLE
        }
    }

    override fun onItemChanged(media: MediaItem?) {
        // A null item is ignored. Posting to mTitle queues the update on the view's main-thread
        // message queue instead of running it inside this callback.
        media?.let { mTitle.post(ItemChangeRunnable(this, 10, it)) }
    }

    override fun onPageHidden() {
        if (!barsLocked) {
            mToolbar.visibility = View.GONE
            mBottomControlBar.visibility = View.GONE
        }
    }

    override fun onViewReady(view: View) {
        // The toolbar is assigned first because the gift check below reads its context and menu.
        mToolbar = view.findViewById<Toolbar>(gallery.ai.photoeditor.R.id.camera_simple_detail_toolbar).apply {
            setNavigationOnClickListener(DispatchingClickListener(7, this@DetailCutoutFragment))
        }

        // The gift menu item is configured only when the fragment has an activity, the gift is
        // available and it is not hidden. Its visibility then follows isGiftEnabled(). In every
        // other case the item keeps its inflated state.
        if (PackageUtils.isGiftAvailable(mToolbar.context) && !PackageUtils.isGiftHidden()) {
            activity?.let { activity ->
                mToolbar.menu.findItem(gallery.ai.photoeditor.R.id.ml_menu_gift).apply {
                    // The cast throws ClassCastException if the menu item's action view is not a
                    // GiftSwitchView.
                    val giftSwitchView = actionView as GiftSwitchView
                    ViewUtils.setUp(giftSwitchView)
                    PackageUtils.bindGift(activity, this, giftSwitchView)
                }.isVisible = FeatureFlags.isGiftEnabled()
            }
        }

        mTitle = view.findViewById(gallery.ai.photoeditor.R.id.tv_title)
        subtitle = view.findViewById(gallery.ai.photoeditor.R.id.tv_subtitle)

        mBottomControlBar = view.findViewById<DetailBottomControlBar>(gallery.ai.photoeditor.R.id.camera_simple_detail_bottom_bar).apply {
            setMCallback(bottomBarCallback)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results end here, and so does a missing current item.
        if (resultCode != Activity.RESULT_OK)
            return
        val item = getCurrentItem() ?: return

        // Request codes other than 2 and 3 are ignored.
        when (requestCode) {
            2 -> {
                if (FeatureFlags.isFeatureOn()) {
                    viewModel.processItems(mutableListOf(item))
                }
            }
            3 -> {
                viewModel.renameItem(item, mNewItemName, mNewItemPath, importCallback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no such key, fileSourceType stays 0.
        arguments?.let {
            fileSourceType = it.getInt("key-file-source-type")
        }
        // Each name is restored only when saved state holds it. Otherwise both stay unassigned, as
        // they are on first creation.
        savedInstanceState?.getString("key-new-item-name")?.let { mNewItemName = it }
        savedInstanceState?.getString("key-new-item-path")?.let { mNewItemPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check is needed because reading an unassigned lateinit throws. The two values are
        // written together or not at all.
        if (::mNewItemName.isInitialized && ::mNewItemPath.isInitialized) {
            outState.putString("key-new-item-name", mNewItemName)
            outState.putString("key-new-item-path", mNewItemPath)
        }
    }

    companion object {
        /** The source type CutoutDetailActivity reads before it sets fileSourceType (0, camera). */
        const val DEFAULT_SOURCE_TYPE = 0

        /** The index RenameHandler reads before it hands a rename to this screen (0). */
        const val DEFAULT_INDEX = 0
    }
}
