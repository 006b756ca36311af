/*
 * Full-screen grid for one media category, chosen by type: TimeLocationFragment sets 0 for its
 * time row and 1 for its location row. onViewCreated sets up the toolbar's gift switch and a grid
 * of 6 columns in landscape or 3 in portrait over items. It then observes the view model's result,
 * launches a LiveListLoader for type, and loads a banner ad unless the app is ad-free. Event bus
 * registration in onViewCreated is paired with unregistration in onDestroyView, and each
 * MediaUpdatedEvent in between reloads the list.
 */
package app.gallery4;

import app.gallery2.AppUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.gallery.album.DispatchingClickListener;
import app.gallery.album.ViewModelFactory;
import app.cutout.FragmentVmLambda;

import config.FeatureFlags;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.click.GridSpacingDecoration;

import app.event.MediaUpdatedEvent;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import app.feed.LiveListLoader;
import app.feed.MediaViewModel;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import observers.ItemsObserver;

import org.greenrobot.eventbus.ThreadMode;

import app.zalvolia.ViewUtils;

import gift.PackageUtils;

import util.EventBusHelper;

import app.gallery.ui4.ClickRouter;
import app.gallery.ui4.ItemClickForwarder;
import app.gallery.ui4.MultiTypeAdapter;

public final class MoreListFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;
    /**
     * The MediaViewModel is resolved on the first getValue call, not at construction.
     */
    public final Lazy viewModel;
    /**
     * This is the backing list given to the adapter in onViewCreated.
     */
    public final ArrayList items;
    /**
     * Selects which category LiveListLoader loads. It must be set before the view is created, and
     * it is saved and restored under "key-time-location-type".
     */
    public int type;
    /**
     * Assigned in onViewCreated. If the view was never created and ads are enabled, onDestroyView
     * hits the lateinit error below.
     */
    public FrameLayout bannerAdLayout;

    public MoreListFragment() {
        this.viewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new l1_2(25, this), new ViewModelFactory(this, 12), new l1_2(26, this));
        this.items = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_time_location_more, container, false);
        view.setOnClickListener(new ClickRouter(3));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated, so no events reach a fragment without a
        // view.
        EventBusHelper.unregister(this);
        Context appContext = getContext();
        // The banner is released under the same not-ad-free condition used when it was loaded.
        if (appContext != null && !PackageUtils.isAdFree(appContext)) {
            Application application = EventBusHelper.getApplication(appContext);
            if (application != null) {
                AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                FrameLayout bannerFrame = this.bannerAdLayout;
                if (bannerFrame != null) {
                    adsHelper.releaseBanner(bannerFrame);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The type is saved so that a recreated fragment reloads the same category.
        bundle.putInt("key-time-location-type", this.type);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (savedInstanceState != null) {
            // A missing key falls back to DEFAULT_TYPE (0).
            this.type = savedInstanceState.getInt("key-time-location-type", DEFAULT_TYPE);
        }
        EventBusHelper.register(this);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_toolbar);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(5, this));
        View inflate = getLayoutInflater().inflate(R.layout.layout_toolbar_gift_item, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(n\u2026_toolbar_gift_item, null)");
        View findViewById = inflate.findViewById(R.id.iv_gift_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById, "giftView.findViewById(R.id.iv_gift_cover)");
        GiftSwitchView giftSwitchView = (GiftSwitchView) findViewById;
        ViewUtils.setUp(giftSwitchView);
        MenuItem findItem = toolbar.getMenu().findItem(R.id.menu_gift_switch);
        Intrinsics.checkNotNullExpressionValue(findItem, "toolbar.menu.findItem(R.id.menu_gift_switch)");
        // The gift view is shown and bound only when the feature flag is on and the gift is not
        // hidden. In both other cases it is set to GONE.
        if (FeatureFlags.isGiftEnabled()) {
            if (!PackageUtils.isGiftHidden()) {
                giftSwitchView.setVisibility(View.VISIBLE);
                PackageUtils.bindGift(getActivity(), findItem, giftSwitchView);
            } else {
                giftSwitchView.setVisibility(View.GONE);
            }

        } else {
            giftSwitchView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.more_list);
        GridLayoutManager layoutManager;
        // The grid uses 6 spans in landscape and 3 otherwise.
        if (view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.getContext();
            layoutManager = new GridLayoutManager(view.getContext(), 6);
        } else {
            view.getContext();
            layoutManager = new GridLayoutManager(view.getContext(), 3);
        }
        recyclerView.setLayoutManager(layoutManager);
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(2, inflater, new ItemClickForwarder(1, this), this.items);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        recyclerView.addItemDecoration(new GridSpacingDecoration(context, R.dimen.album_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.album_margin_bottom));

        recyclerView.setAdapter(multiTypeAdapter);
        LiveData liveList = ((MediaViewModel) this.viewModel.getValue()).result;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ItemsObserver observer = new ItemsObserver(this, 6, multiTypeAdapter);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, even
        // though the fragment itself may live on.
        liveList.observe(lifecycleOwner, observer::invoke);
        MediaViewModel mediaViewModel = (MediaViewModel) this.viewModel.getValue();
        int type2 = this.type;
        // The loader runs in viewModelScope, so it is cancelled only when the view model is
        // cleared, not when the view goes away. It is started after the observer is attached.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveListLoader(mediaViewModel, type2, null));


        View findViewById2 = view.findViewById(R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.gallery_bannerAd)");
        // This must be assigned before the ad check below, because both the load and
        // onDestroyView's release use it.
        this.bannerAdLayout = (FrameLayout) findViewById2;
        Context contextFragment = view.getContext();
        Intrinsics.checkNotNullExpressionValue(contextFragment, "view.context");
        if (!PackageUtils.isAdFree(contextFragment)) {
            Context context1 = this.bannerAdLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "mBannerAdLayout.context");
            Application application = EventBusHelper.getApplication(context1);
            if (application != null) {
                AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                Context context3 = this.bannerAdLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "mBannerAdLayout.context");
                AdsHelper.loadBannerAd(adsHelper, context3, this.bannerAdLayout);
            }
        }
    }

    /**
     * Events are delivered on the main thread. Each one reruns the same loader for the current
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MediaViewModel viewModel = (MediaViewModel) this.viewModel.getValue();
        int type = this.type;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveListLoader(viewModel, type, null));
    }
}
