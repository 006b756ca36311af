/*
 * Shows a single media item opened from an incoming intent's data URI and MIME type, in a
 * CameraSimpleDetailFragment. The URI and type are kept in fields; loadMedia launches a coroutine
 * in the LoadingViewModel's scope to load them, and onCreate observes the model's loadingData. A
 * MediaUpdatedEvent refreshes the fields from the item currently shown and loads again, while
 * onDestroy unregisters from the event bus and resets the shared live data.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.j_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

import app.album4.LiveDataHolder;
import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.detail.FunctionObserver;
import app.event.MediaUpdatedEvent;
import app.feed.LoadingViewModel;
import app.feed.UriLiveDataContinuation;
import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.StoreSupplier;
import app.media4.MediaItem;
import app.photo.detail.CameraSimpleDetailFragment;

import org.greenrobot.eventbus.Subscribe;

import location.GeocoderHelper;

import util.EventBusHelper;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionViewActivity extends DetailActivity {
    public Uri dataUri;
    public boolean hasPendingRefresh;
    public String mimeType;
    /**
     * Created lazily: the LoadingViewModel instance is built on the first getValue call, from the
     * suppliers passed in the constructor.
     */
    public final ViewModelLazy viewModel4;
    public ActionViewActivity() {
        StoreSupplier instance = new StoreSupplier(this, 4);
        StoreSupplier instance2 = new StoreSupplier(this, 5);
        ExtrasSupplier instance3 = new ExtrasSupplier(this, 2);
        viewModel4 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoadingViewModel.class), instance2, instance, instance3);
    }
    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        return new CameraSimpleDetailFragment();
    }
    @Override
    public final boolean canShowAds() {
        int state;
        state = GeocoderHelper.mode;
        // For GeocoderHelper.mode 2, 4 or 5 ads are always allowed; every other mode defers to the
        // superclass.
        if (state != 2 && state != 4 && state != 5) {
            return super.canShowAds();
        }
        return true;
    }
    @Override
    public final void applyTheme(boolean isDark) {
        setTheme(isDark ? gallery.ai.photoeditor.R.style.CGallery_Detail_Dark : gallery.ai.photoeditor.R.style.CGallery_Detail_Light);
    }
  
    public final void loadMedia() {
        // Without a URI nothing is launched, so an intent with no data never starts a load.
        if (dataUri != null) {
            LoadingViewModel value = (LoadingViewModel) viewModel4.getValue();
            Uri value2 = dataUri;

            BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriLiveDataContinuation(value, value2, mimeType, null));
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDetailFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        checkMediaPermissions();
        // Registration here pairs with the unregister in onDestroy; without it onMemoryUpdated
        // would never receive events.
        EventBusHelper.register(this);
        dataUri = getIntent().getData();
        mimeType = getIntent().getType();
        loadMedia();
        ((LoadingViewModel) viewModel4.getValue()).loadingData.observe(this, new FunctionObserver(new j_2(10, this), 9));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        ((LoadingViewModel) viewModel4.getValue()).loadingData.postValue(new Pair(0, CollectionsKt.emptyList()));
        LiveDataHolder.mediaListLiveData.postValue(-1);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MediaUpdatedEvent event) {
        MediaItem detailFragment;
        detailFragment = getDetailFragment().getCurrentItem();
        // If the fragment has no current item, the previous URI and type are loaded again
        // unchanged.
        if (detailFragment != null) {
            dataUri = detailFragment.getUri();
            mimeType = detailFragment.mimeType;
        }
        loadMedia();
    }
}
