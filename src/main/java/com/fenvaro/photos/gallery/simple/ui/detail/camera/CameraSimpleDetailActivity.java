/*
 * Shows one media Uri from the launching intent in a CameraSimpleDetailFragment. loadMedia
 * launches a UriLoadTask in the AppViewModel's coroutine scope with that Uri and an optional album
 * path. The activity observes the view model's liveData for results. It is registered on the
 * EventBus from onCreate to onDestroy and reloads on each MediaUpdatedEvent.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.j_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

import util.EventBusHelper;

import app.startup.AppViewModel;
import app.sync.UriLoadTask;

import app.camera.detail.CameraSimpleDetailFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.detail.FunctionObserver;

import app.event.MediaUpdatedEvent;

import org.greenrobot.eventbus.Subscribe;

import app.media4.MediaItem;

import org.greenrobot.eventbus.ThreadMode;

import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.StoreSupplier;

import kotlin.jvm.internal.Reflection;

public final class CameraSimpleDetailActivity extends DetailActivity {
    public Uri uri;
    public boolean pendingRefresh;
    public String albumPath;
    /**
     * Resolved lazily on the first getValue, then reused.
     */
    public final ViewModelLazy viewModel;

    public CameraSimpleDetailActivity() {
        StoreSupplier storeSupplier = new StoreSupplier(this, 8);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AppViewModel.class),
                new StoreSupplier(this, 9),
                storeSupplier,
                new ExtrasSupplier(this, 4)
        );
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        return new CameraSimpleDetailFragment();
    }

    @Override
    public final void applyTheme(boolean z) {
        setTheme(z ? gallery.ai.photoeditor.R.style.CGallery_Camera_Simple_Detail_Dark
                : gallery.ai.photoeditor.R.style.CGallery_Camera_Simple_Detail_Light);
    }

    public final void loadMedia() {
        // A null Uri, for example from an intent without data, loads nothing.
        if (this.uri != null) {
            AppViewModel cameraSimpleViewModel = (AppViewModel) this.viewModel.getValue();
            Uri uri2 = this.uri;
            String str = this.albumPath;
            // The task runs in the view model's scope, so it is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(cameraSimpleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriLoadTask(cameraSimpleViewModel, uri2, str, null));
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        getDetailFragment().onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister in onDestroy so the bus holds no reference after destruction.
        EventBusHelper.register(this);
        this.uri = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // albumPath is set only when extras exist; without one the Uri is shown among the whole
        // timeline (a bare ACTION_VIEW).
        if (extras != null) {
            this.albumPath = extras.getString("key-album-path");
        }
        // Loading starts before the observer is attached; LiveData still delivers the latest value
        // once the observer is active.
        loadMedia();
        ((AppViewModel) this.viewModel.getValue()).liveData.observe(this, new FunctionObserver(new j_2(13, this), 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MediaUpdatedEvent mediaUpdatedEvent) {
        // If the fragment has no current item, the earlier Uri is reloaded.
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        if (currentItem != null) {
            this.uri = currentItem.getUri();
        }
        loadMedia();
    }
}
