/*
 * Detail-screen activity that hosts a GalleryDetailFragment and picks a light or dark theme. It
 * reads and stores a cached private password through the settings store. It also passes a Uri,
 * returned in an activity result, to a RenameViewModel coroutine. The view model is obtained
 * through ViewModelLazy using store, factory and extras suppliers.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.editor.EditorHost;
import app.feed.LoadUriCoroutine;
import app.feed.RenameViewModel;
import gallery.ai.photoeditor.R;
import location.GeocoderHelper;
import app.settings2.SettingsStore;
import app.gallery.detail.GalleryDetailFragment;
import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.StoreSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GalleryDetailActivity extends DetailActivity implements EditorHost {
    public final ViewModelLazy viewModelLazy;

    public GalleryDetailActivity() {
        StoreSupplier factorySupplier = new StoreSupplier(this, 2);
        // ViewModelLazy takes the class, then the store producer, then the factory producer, then
        // the extras producer; the view model is built on the first getValue call, not here.
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(RenameViewModel.class),
                new StoreSupplier(this, 3),
                factorySupplier,
                new ExtrasSupplier(this, 1));
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        int flag = GalleryDetailFragment.defaultFlag;

        GalleryDetailFragment fragment = new GalleryDetailFragment();

        // The incoming bundle becomes the fragment's arguments unchanged.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final boolean canShowAds() {
        int mode = GeocoderHelper.mode;
        int currentMode = GeocoderHelper.mode;
        // Modes 2, 4 and 5 always allow ads; any other mode falls back to the superclass decision.
        if (currentMode == 2 || currentMode == 4 || currentMode == 5) {
            return true;
        }
        return super.canShowAds();
    }

    @Override
    public final void applyTheme(boolean dark) {
        int resid;
        if (dark) {
            resid = R.style.CGallery_Detail_Dark;
        } else {
            resid = R.style.CGallery_Detail_Light;
        }
        setTheme(resid);
    }

    @Override
    public final String getLabel() {
        // Returns the private password cached in the settings store.
        return SettingsStore.helper.getCacheInstance(this).getPrivatePassword();
    }

    @Override
    public final void showMessage(String str) {
        if (str == null) {
            return;
        }
        // A null value is ignored, so the stored password stays as it was.
        SettingsStore.helper.getCacheInstance(this).setPrivatePassword(str);
    }

    @Override
    public final void refresh() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) with a non-null intent carrying a data Uri gets through.
        if (resultCode != -1 || intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        RenameViewModel viewModel = (RenameViewModel) this.viewModelLazy.getValue();
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUriCoroutine(viewModel, data, null));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On recreation from saved state, orientation locking and fragment setup are both skipped.
        if (bundle == null) {
            lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());

            showDetailFragment();
        }
    }
}
