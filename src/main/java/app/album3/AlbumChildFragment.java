/*
 * Shows the media of one album as a grid with a title, subtitle, selection bar, gift cover and
 * banner ad. onCreate reads the album from the fragment arguments, and onCreateView inflates with
 * a light or dark style. onViewReady binds the views and shows the banner, which onDestroyView
 * releases. refreshData starts a load coroutine on the page's view model, and the mode-0
 * AlbumChangeListener registered on its albumResult fills items, the adapter and the subtitle.
 * Opening a detail posts items and a position to LiveDataHolder, and the selection callbacks keep
 * the selection bar in step.
 */
package app.album3;

import adapter.MediaAdapter;


import ads.AdsCompanion;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.gallery2.AppUtils;

import kotlin.collections.EmptyList;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.h_2;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import gift.PackageUtils;

import app.gallery.media.GalleryDelegate;
import app.gallery.media.HostRef;

import java.util.Collections;
import java.util.List;

import app.gallery.album.DispatchingClickListener;

import app.album4.LiveDataHolder;

import app.media.actions.BaseControlMediaFragment;

import app.media4.AlbumItem;
import app.media4.MediaBase;
import app.media4.MediaItem;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import util.DbUtil;

import gift.GiftConfig;

import kotlin.jvm.internal.Intrinsics;

import util.EventBusHelper;

import android.view.ContextThemeWrapper;

import app.delegate.ViewActionDelegate;
import app.gallery.detail.GiftViewHelper;

import app.feed.MediaGroupContinuation;
import app.feed.MediaViewModel;
import app.feed.SplitListCoroutine;

public class AlbumChildFragment extends BaseControlMediaFragment {
    public static final int INITIAL_FLAG;

    /**
     * Assigned in onViewReady; onDestroyView throws UninitializedPropertyAccessException if it was
     * never assigned.
     */
    public FrameLayout bannerAdLayout;
    /**
     * Starts as the empty list so that isAllSelected and postDetailPosition can run before the
     * first load; the listener later replaces it with the loaded mediaList.
     */
    public List items = EmptyList.INSTANCE;
    public SelectTopView selectTopView;
    public TextView subTitleView;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Taken from the "key-album-item" argument; when it is null, refreshData loads nothing and
     * onViewReady sets no title.
     */
    public AlbumItem albumItem;
    public GiftSwitchView giftSwitchView;
    /**
     * Set in onSaveInstanceState and never reset here; onDetach reads it to decide whether to
     * clear albumResult.
     */
    public boolean resumed;

    /**
     * Mode 0, so it casts its fragment to this class and expects MediaData payloads. Keeping one
     * instance lets removeDataObserver remove exactly the observer that addDataObserver
     * registered.
     */
    public final AlbumChangeListener changeListener = new AlbumChangeListener(0, this);

    /**
     * Handed to the selection bar in onViewReady.
     */
    public final ViewActionDelegate selectCallback = new ViewActionDelegate(2, this);

    static {
        INITIAL_FLAG = 0;
    }

    @Override
    public int getLoadMode() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return gallery.ai.photoeditor.R.layout.fragment_album_child;
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        HostRef hostRef = this.hostRef;
        GalleryDelegate galleryDelegate = this.galleryDelegate;
        return new MediaAdapter(inflater, hostRef, galleryDelegate, 0);
    }

    @Override
    public final boolean isAllSelected() {
        // Compares counts only: 5 selected of 5 items gives true; while items is still the initial
        // empty list, an empty selection also counts as all selected.
        if (selectedItems.size() == this.items.size()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPickerMode() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // albumItem is assigned before super.onCreate, so anything the base does during onCreate
        // already sees it.
        Bundle bundle2 = getArguments();
        AlbumItem albumItem;
        if (bundle2 != null) {
            albumItem = (AlbumItem) bundle2.getParcelable("key-album-item");
        } else {
            albumItem = null;
        }
        this.albumItem = albumItem;
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = layoutInflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        // The Light style is the default; the Dark style replaces it when h_2.h(context).a()
        // returns true.
        int i = gallery.ai.photoeditor.R.style.CGallery_Album_Child_Light;
        if (h_2.h(context).a()) {
            i = gallery.ai.photoeditor.R.style.CGallery_Album_Child_Dark;
        }
        // Cloning the inflater with a ContextThemeWrapper applies the chosen style to the views
        // the base inflates through it, without changing the activity's theme.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), i));
        Intrinsics.checkNotNullExpressionValue(cloneInContext, "styleInflater");
        return super.onCreateView(cloneInContext, viewGroup, bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The banner container is emptied first; the banner itself is released only for page style
        // 0 when ads are not hidden, the same condition under which onViewReady showed it.
        ViewGroup viewGroup = this.bannerAdLayout;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            Context context = getContext();
            if (context != null && pageStyle == 0 && !DbUtil.shouldHideAds(context)) {
                // Without an application nothing is released, and the method simply returns.
                Application application = EventBusHelper.getApplication(context);
                if (application != null) {
                    AdsCompanion companion = AdsHelper.Companion;
                    AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                    FrameLayout frameLayout = this.bannerAdLayout;
                    if (frameLayout != null) {
                        adsHelper.releaseBanner(frameLayout);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                        throw null;
                    }
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
        throw null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // If resumed is still false, null is passed to albumResult.setValue, and the mode 0 listener
        // ignores null.
        if (!this.resumed) {
            getViewModel4().albumResult.setValue(null);
        }
    }

    @Override
    public void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);
        // Each lookup must find its view, or checkNotNullExpressionValue throws with the lookup
        // text.
        View findViewById = view.findViewById(gallery.ai.photoeditor.R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(gallery.ai.photoeditor.R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_subtitle)");
        this.subTitleView = (TextView) findViewById2;
        AlbumItem albumItem = this.albumItem;
        // Without an album item, the title keeps whatever text the layout gives it.
        if (albumItem != null) {
            TextView title = getTitleView();
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            title.setText(albumItem.getDisplayName(context));
        }
        View findViewById3 = view.findViewById(gallery.ai.photoeditor.R.id.children_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.children_toolbar)");
        Toolbar toolbar = (Toolbar) findViewById3;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(4, this));
        View findViewById4 = view.findViewById(gallery.ai.photoeditor.R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.select_top_bar)");
        SelectTopView selectTopView = (SelectTopView) findViewById4;
        this.selectTopView = selectTopView;
        // initView runs before the select callback is attached.
        selectTopView.initView();
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
        selectTopView2.setSelectCallback(this.selectCallback);
        View findViewById5 = view.findViewById(gallery.ai.photoeditor.R.id.iv_gift_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.iv_gift_cover)");
        this.giftSwitchView = (GiftSwitchView) findViewById5;
        // The gift cover is shown (0, VISIBLE) and bound only when gifts are enabled, not hidden
        // and not blocked for this context; otherwise it is set to 8 (GONE).
        if (GiftConfig.isGiftEnabled() && !PackageUtils.isGiftHidden() && !PackageUtils.isGiftBlocked(view.getContext())) {
            View view1 = this.giftSwitchView;
            if (view1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            view1.setVisibility(0);
            FragmentActivity activity = getActivity();
            GiftSwitchView giftSwitchView1 = this.giftSwitchView;
            if (giftSwitchView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            PackageUtils.bindGiftView(activity, giftSwitchView1);
            GiftSwitchView giftSwitchView2 = this.giftSwitchView;
            if (giftSwitchView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            GiftViewHelper.attach(giftSwitchView2);
        } else {
            View view5 = this.giftSwitchView;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            view5.setVisibility(8);
        }
        // If selection mode is already on when the views are built, the bar is shown at once with
        // the current count and the all-selected state.
        if (isSelectMode) {
            View view6 = this.selectTopView;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
            view6.setVisibility(0);
            SelectTopView selectTopView3 = this.selectTopView;
            if (selectTopView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
            selectTopView3.setSelectCount(selectedItems.size());
            SelectTopView selectTopView4 = this.selectTopView;
            if (selectTopView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
            selectTopView4.setAllSelected(isAllSelected());
        }
        View findViewById6 = view.findViewById(gallery.ai.photoeditor.R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.gallery_bannerAd)");
        this.bannerAdLayout = (FrameLayout) findViewById6;
        // The banner is shown only for page style 0 when ads are not hidden; onDestroyView checks
        // the same condition before releasing it.
        if (pageStyle == 0) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            if (!DbUtil.shouldHideAds(context)) {
                Context context1 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "view.context");
                Application application = EventBusHelper.getApplication(context1);
                if (application != null) {
                    AdsCompanion companion = AdsHelper.Companion;
                    AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                    View bannerView = this.bannerAdLayout;
                    if (bannerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                        throw null;
                    }
                    Context context2 = bannerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "mBannerAdLayout.context");
                    FrameLayout frameLayout2 = this.bannerAdLayout;
                    if (frameLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                        throw null;
                    }
                    AdsHelper.showBanner(adsHelper, context2, frameLayout2);
                }
            }
        }
    }

    @Override
    public void postDetailItems(MediaItem mediaItem) {
        // In selection mode the whole items list goes to resultLiveData, otherwise to
        // selectionLiveData; isInDetail is set afterwards in both cases.
        if (isSelectMode) {
            LiveDataHolder.resultLiveData.postValue(this.items);
        } else {
            LiveDataHolder.selectionLiveData.postValue(this.items);
        }
        isInDetail = true;
    }

    @Override
    public void postDetailPosition(int i) {
        // Turns an adapter position into an index in items. For a MediaItem it binary-searches
        // with DATE_SORTER, which needs items sorted by that comparator; any other row keeps the
        // adapter position as it is.
        MediaBase mediaBase = getAdapter().getItem(i);
        if (mediaBase instanceof MediaItem) {
            i = Collections.binarySearch(this.items, mediaBase, MediaItem.DATE_SORTER.get());
        }
        // A search miss (a negative result) or an out-of-range index falls back to 0; for example,
        // position 7 on a non-media row with 5 items becomes 0.
        if (i < 0 || i >= this.items.size()) {
            i = 0;
        }
        if (isSelectMode) {
            // Selection mode posts the index to errorLiveData; otherwise it goes to
            // mediaListLiveData.
            LiveDataHolder.errorLiveData.postValue(i);
        } else {
            LiveDataHolder.mediaListLiveData.postValue(i);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Once this has run, a later onDetach no longer clears albumResult.
        this.resumed = true;
    }

    /**
     * The page's own media view model, which its album loads post to and its changeListener reads:
     * on a media update every open album page reloads, and through the activity's one albumResult
     * the last page to load filled them all. Batch jobs and their progress stay on getViewModel4().
     */
    public MediaViewModel getAlbumViewModel() {
        return new ViewModelProvider(this).get(MediaViewModel.class);
    }

    @Override
    public void addDataObserver() {
        // observeForever ignores lifecycle, so the observer stays registered until
        // removeDataObserver removes it. ViewModelProvider(this) returns the same MediaViewModel
        // for this fragment each time, so the removal targets the live data that was observed.
        getAlbumViewModel().albumResult.observeForever(this.changeListener);
    }

    @Override
    public void refreshData() {
        AlbumItem albumItem = this.albumItem;
        if (albumItem != null) {
            boolean z;
            if (getLoadMode() == 1) {
                z = true;
            } else {
                z = false;
            }
            if (albumItem.albumType == 3) {
                MediaViewModel viewModel4 = getAlbumViewModel();
                int i = loadType;
                int i2 = loadOrder;
                viewModel4.getClass();
                // Both branches launch in the view model's scope, so the load is cancelled when
                // that view model is cleared rather than when the view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitListCoroutine(1, i, i2, viewModel4, null, z));
            } else {
                MediaViewModel viewModel42 = getAlbumViewModel();
                int i3 = loadType;
                int i4 = loadOrder;
                viewModel42.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel42), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaGroupContinuation(viewModel42, albumItem, z, i3, i4, null));
            }
        }
    }

    @Override
    public final void notifySelectionChanged() {
        // Keeps the bar's count and all-selected state in step after the base updates the
        // selection; it throws if the bar has not been bound yet.
        super.notifySelectionChanged();
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 != null) {
            selectTopView2.setSelectCount(selectedItems.size());
            SelectTopView selectTopView3 = this.selectTopView;
            if (selectTopView3 != null) {
                selectTopView3.setAllSelected(isAllSelected());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
    }

    public final TextView getTitleView() {
        // Throws UninitializedPropertyAccessException until onViewReady has assigned the title
        // view.
        TextView textView = this.titleView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTitle");
        throw null;
    }

    @Override
    public void removeDataObserver() {
        getAlbumViewModel().albumResult.removeObserver(this.changeListener);
    }

    public void updateSelectState(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the all-selected flag is refreshed, and only in selection mode.
        if (isSelectMode) {
            SelectTopView selectTopView2 = this.selectTopView;
            if (selectTopView2 != null) {
                selectTopView2.setAllSelected(isAllSelected());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                throw null;
            }
        }
    }

    public final void updateSubtitle(int i, int i2) {
        String str;
        // Picks the text by counts: images only, such as (3, 0), gives the images text with 3;
        // videos only, such as (0, 2), gives the videos text with 2; both or neither, such as (0,
        // 0), gives the combined text with both numbers.
        if (i != 0 && i2 == 0) {
            str = getString(gallery.ai.photoeditor.R.string.cgallery_album_tips_images, Integer.valueOf(i));
        } else if (i == 0 && i2 != 0) {
            str = getString(gallery.ai.photoeditor.R.string.cgallery_album_tips_videos, Integer.valueOf(i2));
        } else {
            str = getString(gallery.ai.photoeditor.R.string.cgallery_album_tips_all, Integer.valueOf(i), Integer.valueOf(i2));
        }
        Intrinsics.checkNotNullExpressionValue(str, "if (imageSize != 0 && vi\u2026e\n            )\n        }");
        TextView textView2 = this.subTitleView;
        if (textView2 != null) {
            textView2.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
            throw null;
        }
    }

    @Override
    public final void postSelectionChange(boolean z) {
        // Entering selection shows the bar (VISIBLE) and disables the gift cover; leaving it hides
        // the bar (GONE) and enables the cover again.
        super.postSelectionChange(z);
        View selectTopView2 = this.selectTopView;
        if (selectTopView2 != null) {
            selectTopView2.setVisibility(z ? 0 : 8);
            View giftSwitchView2 = this.giftSwitchView;
            if (giftSwitchView2 != null) {
                giftSwitchView2.setEnabled(!z);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            throw null;
        }
    }

    /*
     * The base's hooks (BaseMediaFragment) under this screen's names: the layout, the data
     * observer (setupViews from onViewCreated, loadData from onDestroyView), the load
     * (refreshData, above, from onCreate and on media updates) and the detail hand-over
     * (saveSelectedItem, onItemRemoved).
     */
    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public void setupViews() {
        addDataObserver();
    }

    @Override
    public void loadData() {
        removeDataObserver();
    }

    @Override
    public void saveSelectedItem(MediaItem mediaItem) {
        postDetailItems(mediaItem);
    }

    @Override
    public void onItemRemoved(int i) {
        postDetailPosition(i);
    }

    /** AlbumChangeListener's name: the "no photos" view follows whether the new list is empty. */
    public void updateEmptyView(boolean empty) {
        setNoPhotosVisible(empty);
    }
}
