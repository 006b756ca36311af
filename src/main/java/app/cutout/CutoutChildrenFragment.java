/*
 * Shows one album's media in a grid built on BaseMediaFragment, opens a tapped item in
 * CutoutDetailActivity and runs a selection mode with a top bar and a bottom action bar. The
 * arguments read in onCreate choose the album path, media type and source type that refreshData
 * hands to ItemFetcher through the shared SyncViewModel, whose items itemsObserver watches between
 * setupViews and loadData. After a successful return with request code 2, ConfigLoader runs over
 * the current selection and reports to controlBarListener, whose completion leaves select mode and
 * refetches. onViewReady must run before any selection callback, because those methods throw while
 * the bar views are unset.
 */
package app.cutout;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity;
import com.fenvaro.photos.gallery.simple.widget.CutoutSelectBottomControlBar;
import com.fenvaro.photos.gallery.simple.widget.SelectTopView;

import gallery.ai.photoeditor.R;

import app.gallery.media.BaseMediaFragment;

import app.gallery.album.DispatchingClickListener;
import app.gallery.album.ViewModelFactory;


import adapter.MediaAdapter;

import app.album3.AlbumChangeListener;

import app.delegate.ViewActionDelegate;

import app.sync.ConfigLoader;
import app.sync.ItemFetcher;
import app.sync.SyncViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.media4.MediaItem;
import app.media4.MediaBase;

import android.app.ActivityOptions;
import android.util.Pair;

import za.b0_2;
import za.x_2;

import config.FeatureFlags;

public final class CutoutChildrenFragment extends BaseMediaFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Album to list; it stays null when the arguments lack it, and then refreshData fetches
     * nothing.
     */
    public String albumPath;
    /**
     * Passed unchanged to ItemFetcher; it is 0 when the argument is absent.
     */
    public int fileSourceType;
    public String albumTitle;
    /**
     * Resolved on the first getValue(); the last lambda (tag 0) returns the host activity's
     * default ViewModelProvider.Factory each time it is asked.
     */
    public final ViewModelLazy viewModel = d_2.i(this, Reflection.getOrCreateKotlinClass(SyncViewModel.class), new l1_2(29, this), new ViewModelFactory(this, 14), new FragmentVmLambda(0, this));
    /**
     * The 1 survives only when there is no arguments bundle at all; a bundle without
     * args-media-type sets 0, because Bundle.getInt defaults to 0.
     */
    public int mediaType = 1;
    public boolean selectMode;
    public boolean selectActive;
    public Toolbar toolbar;
    public SelectTopView selectTopView;
    public CutoutSelectBottomControlBar selectBottomView;
    public final AlbumChangeListener itemsObserver = new AlbumChangeListener(4, this);
    /**
     * selectCallback goes to the top bar and controlBarCallback to the bottom bar, both in
     * onViewReady.
     */
    public final ViewActionDelegate selectCallback = new ViewActionDelegate(3, this);
    public final ViewActionDelegate controlBarCallback = new ViewActionDelegate(2, this);
    /**
     * One instance, shared by every ConfigLoader run started from onActivityResult.
     */
    public final ControlBarListener controlBarListener = new ControlBarListener(this);

    static {
        DEFAULT_INDEX = 0;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        // With no host activity the tap is ignored.
        if (activity != null) {
            MediaBase mediaBase = getAdapter().getItem(position);
            // Only MediaItem entries open the detail screen; any other MediaBase at that position
            // does nothing.
            if (mediaBase instanceof MediaItem) {
                Intent intent = new Intent(activity, CutoutDetailActivity.class);
                // The tapped position and item are stored in the base class before the detail
                // screen starts.
                setCurrentPosition(position);
                MediaItem mediaItem = (MediaItem) mediaBase;
                saveSelectedItem(mediaItem);
                String fromFragment = CutoutChildrenFragment.class.getSimpleName();
                // The fragment's own arguments (album path, types, title) are forwarded along with
                // three extra keys; a fresh bundle is used only when no arguments were set.
                Bundle arguments = this.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putParcelable("args-items", (Parcelable) mediaBase);
                arguments.putString("args-from-fragment", fromFragment);
                arguments.putInt("args-max-select-count", -1);
                intent.putExtras(arguments);
                Pair[] sharedElements = new Pair[1];
                // The transition name is the item's mediaId as text, e.g. mediaId 42 gives "42";
                // the shared view on the detail screen must carry the same name for the scene
                // transition to match.
                sharedElements[0] = new Pair(view, String.valueOf(mediaItem.mediaId));
                // Request code 1; onActivityResult acts only on code 2, so returning from this
                // launch triggers nothing here.
                startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
            }
        }
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final int getLayoutResId() {
        return R.layout.fragment_cutout_children;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return new MediaAdapter(layoutInflater, this.selectionChangeListener, this.scrollListener, 0);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final boolean isSelectModeFragment() {
        return this.selectMode;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and the ConfigLoader run also needs FeatureFlags.isSupported()
        // to be true.
        if (resultCode == -1 && requestCode == 2 && FeatureFlags.isSupported()) {
            SyncViewModel viewModel = getViewModel();
            ArrayList selectedItems = this.selectedItems;
            // Completion reaches onItemsUpdated through controlBarListener.
            x_2.n(b0_2.z(viewModel), null, new ConfigLoader(viewModel, selectedItems, this.controlBarListener, null), 3);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        // The arguments are read before super.onCreate, so the fields are already set when the
        // base class's creation runs.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.albumPath = arguments.getString("key-album-path");
            this.fileSourceType = arguments.getInt("key-file-source-type", 0);
            this.mediaType = arguments.getInt("args-media-type");
            // albumTitle may be null and is then passed as it is to the toolbar title.
            this.albumTitle = arguments.getString("key-album-title");
        }
        super.onCreate(bundle);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup fails at once at checkNotNullExpressionValue when the layout lacks the id,
        // so the layout must hold all three views.
        View viewFindViewById = view.findViewById(R.id.children_toolbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.children_toolbar)");
        this.toolbar = (Toolbar) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.select_top_bar)");
        this.selectTopView = (SelectTopView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.select_bottom_bar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.select_bottom_bar)");
        this.selectBottomView = (CutoutSelectBottomControlBar) viewFindViewById3;
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // Navigation clicks go to DispatchingClickListener with tag 5.
            toolbar.setNavigationOnClickListener(new DispatchingClickListener(5, this));
            Toolbar toolbar2 = this.toolbar;
            if (toolbar2 != null) {
                toolbar2.setTitle(this.albumTitle);
                SelectTopView selectTopView = this.selectTopView;
                if (selectTopView != null) {
                    // setup() runs before the select callback is attached.
                    selectTopView.setup();
                    SelectTopView selectTopView2 = this.selectTopView;
                    if (selectTopView2 != null) {
                        selectTopView2.setSelectCallback(this.selectCallback);
                        CutoutSelectBottomControlBar cutoutSelectBottomControlBar = this.selectBottomView;
                        if (cutoutSelectBottomControlBar != null) {
                            cutoutSelectBottomControlBar.setMCallback(this.controlBarCallback);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
        throw null;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void setupViews() {
        // observeForever is not bound to a lifecycle, so itemsObserver keeps receiving item lists
        // until loadData removes it.
        getViewModel().items.observeForever(this.itemsObserver);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void loadData() {
        // Pairs with setupViews: after this call, item lists no longer reach itemsObserver.
        getViewModel().items.removeObserver(this.itemsObserver);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final boolean isSelectModeEnabled() {
        return this.selectActive;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void refreshData() {
        String str = this.albumPath;
        // Without an album path nothing is fetched and the current list stays as it is.
        if (str != null) {
            SyncViewModel viewModel = getViewModel();
            // ItemFetcher gets the path plus the media type and source type read in onCreate.
            x_2.n(b0_2.z(viewModel), null, new ItemFetcher(viewModel, str, this.mediaType, this.fileSourceType, null), 3);
        }
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void postSelectionChange(boolean enabled) {
        super.postSelectionChange(enabled);
        // Both flags always hold the same value, read by isSelectModeFragment and isSelectModeEnabled.
        this.selectMode = enabled;
        this.selectActive = enabled;
        // 0 and 8 are View.VISIBLE and View.GONE, so both bars take no space outside select mode.
        int visibility = enabled ? 0 : 8;
        SelectTopView selectTopView = this.selectTopView;
        // Calling this before onViewReady throws, because the bars are not set yet.
        if (selectTopView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
        selectTopView.setVisibility(visibility);
        CutoutSelectBottomControlBar cutoutSelectBottomControlBar = this.selectBottomView;
        if (cutoutSelectBottomControlBar != null) {
            cutoutSelectBottomControlBar.setVisibility(visibility);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
            throw null;
        }
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        SelectTopView selectTopView = this.selectTopView;
        if (selectTopView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
        // The count shown is the size of the base class's selectedItems, e.g. 3 after three items
        // are picked.
        ArrayList selectedItems = this.selectedItems;
        selectTopView.setSelectCount(selectedItems.size());
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
        selectTopView2.updateSelectAll(isAllSelected());
        CutoutSelectBottomControlBar cutoutSelectBottomControlBar = this.selectBottomView;
        if (cutoutSelectBottomControlBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
            throw null;
        }
        // the bottom actions are only usable while something is selected
        boolean enabled = selectedItems.size() != 0;
        // The buttons and their surrounding layouts are all toggled: size 0 disables all four
        // views, and size 1 or more enables them.
        View shareBtn = cutoutSelectBottomControlBar.mShareButton;
        if (shareBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareBtn");
            throw null;
        }
        shareBtn.setEnabled(enabled);
        View deleteBtn = cutoutSelectBottomControlBar.mDeleteButton;
        if (deleteBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeleteBtn");
            throw null;
        }
        deleteBtn.setEnabled(enabled);
        View shareLayout = cutoutSelectBottomControlBar.mShareLayout;
        if (shareLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
            throw null;
        }
        shareLayout.setEnabled(enabled);
        View deleteLayout = cutoutSelectBottomControlBar.mDeleteLayout;
        if (deleteLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
            throw null;
        }
        deleteLayout.setEnabled(enabled);
    }

    public final SyncViewModel getViewModel() {
        // The first call creates or fetches the SyncViewModel through the lazy, and later calls
        // return that same instance.
        return (SyncViewModel) this.viewModel.getValue();
    }

    /**
     * ControlBarListener's completion: a ConfigLoader run over the selection has finished, so the
     * album's items are fetched again.
     */
    public final void onItemsUpdated() {
        // The deleted items leave the selection (and its count) with select mode, as the other
        // pages leave it once a batch action ends; the completion comes from a background thread.
        new Handler(Looper.getMainLooper()).post(this::exitSelectMode);
        // refreshData runs right away on the calling thread, while leaving select mode waits for
        // the main looper.
        refreshData();
    }

    /** AlbumChangeListener's name: the "no photos" view follows whether the new list is empty. */
    public void updateEmptyView(boolean empty) {
        setNoPhotosVisible(empty);
    }
}
