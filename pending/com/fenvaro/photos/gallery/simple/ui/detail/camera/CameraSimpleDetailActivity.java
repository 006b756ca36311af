package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.j_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.e1_2;

import bus.EventBusHelper;

import camera.CameraSimpleViewModel;
import app.sync.UriLoadTask;

import app.camera.detail.CameraSimpleDetailFragment;

import coroutines.CoroutineLauncher;
import coroutines.ViewModelScopeKt;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import app.event.MediaUpdatedEvent;

import eventbus.Subscribe;

import app.media4.MediaItem;

import org.greenrobot.eventbus.ThreadMode;

import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.StoreSupplier;

import reflect.Reflection;

/**
 * Detail screen for a camera item identified by a Uri, reloading through CameraSimpleViewModel
 * when media changes.
 */
public final class CameraSimpleDetailActivity extends DetailActivity {
    public Uri uri;
    public boolean pendingRefresh;
    public String albumPath;
    public final ViewModelLazy viewModel;

    public CameraSimpleDetailActivity() {
        StoreSupplier storeSupplier = new StoreSupplier(this, 8);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(CameraSimpleViewModel.class),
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

    /**
     * Does nothing without a uri. The load runs in the view model's scope, so it is cancelled when
     * the view model is cleared.
     */
    public final void loadMedia() {
        if (this.uri != null) {
            CameraSimpleViewModel cameraSimpleViewModel = (CameraSimpleViewModel) this.viewModel.getValue();
            Uri uri2 = this.uri;
            String str = this.albumPath;
            CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(cameraSimpleViewModel), null, new UriLoadTask(cameraSimpleViewModel, uri2, str, null), 3);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results are forwarded so the detail fragment can handle the requests it started.
        getDetailFragment().onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration here is paired with unregistering in onDestroy. Events are received for the
        // whole activity lifetime.
        EventBusHelper.register(this);
        this.uri = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // albumPath is set and the first load runs only when extras exist. A data Uri without
        // extras is not loaded here.
        if (extras != null) {
            this.albumPath = extras.getString("key-album-path");
            loadMedia();
        }
        ((CameraSimpleViewModel) this.viewModel.getValue()).liveData.d(this, new e1_2(new j_2(13, this), 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * After a media update, the current item's uri is followed if there is one. Otherwise the
     * previous uri is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdated(MediaUpdatedEvent mediaUpdatedEvent) {
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        if (currentItem != null) {
            this.uri = currentItem.getUri();
        }
        loadMedia();
    }
}
