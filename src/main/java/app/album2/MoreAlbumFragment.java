/*
 * An album list screen for extra albums that adds a select top bar, a toolbar and a banner ad to
 * the base album list fragment. onCreate reads the album mode and the full-screen flag from the
 * arguments. onViewInitialized then wires the views and shows the banner unless the app is
 * ad-free, and onDestroyView clears and releases that banner. A sort change relaunches a page
 * fetch for the current mode, and album data comes from the view model's more-albums live data.
 * The select top bar follows the base bottom bar's visibility and selection count, so
 * onViewInitialized must set it before either override runs, or they throw.
 */
package app.album2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import gift.PackageUtils;

import app.delegate.ViewActionDelegate;
import app.feed.MediaViewModel;
import app.feed.PageFetchJob;
import app.gallery.album.DispatchingClickListener;
import app.gallery2.AppUtils;
import app.media.sort.SortManager;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

import util.EventBusHelper;

import adshelper.AdsHelperCompanion;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.CoroutineLauncher;
import app.coroutine.ViewModelScopeKt;

public class MoreAlbumFragment extends AlbumListFragment {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout bannerAdLayout;
    public boolean fullScreen;
    public final String albumModeKey = "key-album-mode";
    /**
     * Stays 5 only when there are no arguments. If the arguments exist but lack the key,
     * Bundle.getInt yields 0.
     */
    public int albumMode = 5;
    public SelectTopView selectTopBar;
    /**
     * Delegate action 1 with this fragment as its target, installed as the select top bar's
     * callback.
     */
    public final ViewActionDelegate selectCallback = new ViewActionDelegate(1, this);

    @Override
    public final void onViewInitialized(View view) {
        this.selectTopBar = view.findViewById(R.id.select_top_bar);
        SelectTopView selectTopView = this.selectTopBar;
        // If the layout has no select_top_bar view, the method throws an uninitialized-property
        // error here instead of going on.
        if (selectTopView != null) {
            selectTopView.initView();
            SelectTopView selectTopView2 = this.selectTopBar;
            if (selectTopView2 != null) {
                selectTopView2.setSelectCallback(this.selectCallback);
                Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_album_toolbar);
                // Navigation clicks go to dispatch id 3 with this fragment.
                toolbar.setNavigationOnClickListener(new DispatchingClickListener(3, this));
                toolbar.setTitle(R.string.cgallery_album_more_album);
                this.bannerAdLayout = view.findViewById(R.id.gallery_bannerAd);
                Context context = view.getContext();
                // Ad-free installs skip the banner, and so does a context with no Application.
                if (!PackageUtils.isAdFree(context)) {
                    Application application = EventBusHelper.getApplication(view.getContext());
                    if (application != null) {
                        AdsHelperCompanion companion = AdsHelper.Companion;
                        AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                        Context context2 = view.getContext();
                        FrameLayout frameLayout = this.bannerAdLayout;
                        if (frameLayout != null) {
                            AdsHelper.showBanner(adsHelper, context2, frameLayout);
                        } else {
                            Intrinsics.throwUninitializedProperty("mBannerAdLayout");
                            throw null;
                        }
                    }
                }
                // In full-screen mode the view stops fitting system windows, so its content can
                // draw under the system bars.
                view.setFitsSystemWindows(!this.fullScreen);
                return;
            }
            Intrinsics.throwUninitializedProperty("mSelectTopBar");
            throw null;
        }
        Intrinsics.throwUninitializedProperty("mSelectTopBar");
        throw null;
    }

    @Override
    public final void applySortOptions(SortManager sortManager) {
        Intrinsics.checkNotNullParameter(sortManager, "sortManager");
        MediaViewModel viewModel = getViewModel();
        int mode = this.albumMode;
        viewModel.getClass();
        // Launches a PageFetchJob on the view model's scope with the current albumMode and the new
        // sort options, and returns without waiting for it.
        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new PageFetchJob(viewModel, mode, sortManager, null), 3);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_more_album;
    }

    @Override
    public final MutableLiveData getAlbumLiveData() {
        return getViewModel().moreAlbumsLiveData;
    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs first. bannerAdLayout is only set in onViewInitialized, so
        // destroying a view that never got that far throws.
        super.onDestroyView();
        FrameLayout frameLayout = this.bannerAdLayout;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            // With no context or no Application, the ad views are still removed but the banner is
            // not released.
            Context context = getContext();
            if (context != null) {
                Application application = EventBusHelper.getApplication(context);
                if (application != null) {
                    AdsHelperCompanion companion = AdsHelper.Companion;
                    AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                    FrameLayout frameLayout2 = this.bannerAdLayout;
                    if (frameLayout2 != null) {
                        adsHelper.releaseBanner(frameLayout2);
                    } else {
                        Intrinsics.throwUninitializedProperty("mBannerAdLayout");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedProperty("mBannerAdLayout");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // A Bundle without these keys yields 0 for the mode and false for full screen.
            this.albumMode = bundle2.getInt(this.albumModeKey);
            this.fullScreen = bundle2.getBoolean("key-full-screen");
        }
    }

    @Override
    public final void setBottomBarVisible(boolean visible) {
        super.setBottomBarVisible(visible);
        SelectTopView selectTopView = this.selectTopBar;
        if (selectTopView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the top bar shows and hides together with
            // the bottom bar.
            selectTopView.setVisibility(visible ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedProperty("mSelectTopBar");
            throw null;
        }
    }

    @Override
    public final void updateBottomBar() {
        super.updateBottomBar();
        SelectTopView selectTopView = this.selectTopBar;
        if (selectTopView != null) {
            ArrayList selectAlbums = this.selectAlbums;
            // All-selected is set only when the count equals totalAlbumCount. For example, 12
            // selected of 12 sets it, while 11 of 12 clears it.
            selectTopView.setSelectCount(selectAlbums.size());
            SelectTopView selectTopView2 = this.selectTopBar;
            if (selectTopView2 != null) {
                selectTopView2.setAllSelected(selectAlbums.size() == this.totalAlbumCount);
            } else {
                Intrinsics.throwUninitializedProperty("mSelectTopBar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedProperty("mSelectTopBar");
            throw null;
        }
    }
}
