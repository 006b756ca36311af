package com.fenvaro.photos.gallery.common.lib.ui.detail;

import ae.q_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.h1_2;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.editor.EditorHost;
import app.feed.LoadUriCoroutine;
import app.feed.RenameViewModel;
import gallery.ai.photoeditor.R;
import geo.GeocoderHelper;
import app.settings2.SettingsStore;
import app.gallery.detail.GalleryDetailFragment;
import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.StoreSupplier;

import tasks.CoroutineLauncher;
import tasks.ViewModelScopeKt;

/**
 * Detail screen whose EditorHost label and message hooks read and write the stored private
 * password.
 */
public final class GalleryDetailActivity extends DetailActivity implements EditorHost {
    public final h1_2 viewModelLazy;

    public GalleryDetailActivity() {
        StoreSupplier factorySupplier = new StoreSupplier(this, 2);
        // The RenameViewModel is fetched through getValue only when a picked URI arrives in
        // onActivityResult.
        this.viewModelLazy = new h1_2(
                q_2.a(RenameViewModel.class),
                new StoreSupplier(this, 3),
                factorySupplier,
                new ExtrasSupplier(this, 1));
    }

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        int flag = GalleryDetailFragment.defaultFlag;

        GalleryDetailFragment fragment = new GalleryDetailFragment();

        fragment.l0(bundle);

        return fragment;
    }

    @Override
    public final boolean canShowAds() {
        int mode = GeocoderHelper.mode;
        int currentMode = GeocoderHelper.mode;
        // Modes 2, 4 and 5 always allow ads, whatever the base class decides.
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
        // Returns the stored private password, not a display label.
        return SettingsStore.lock.from(this).getPrivatePassword();
    }

    @Override
    public final void showMessage(String str) {
        // A null argument is ignored. Any other string overwrites the stored private password.
        if (str == null) {
            return;
        }
        SettingsStore.lock.from(this).setPrivatePassword(str);
    }

    @Override
    public final void refresh() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Only successful results carrying a data URI are loaded.
        if (resultCode != -1 || intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        RenameViewModel viewModel = (RenameViewModel) this.viewModelLazy.getValue();
        CoroutineLauncher.launch(ViewModelScopeKt.scopeOf(viewModel), null, new LoadUriCoroutine(viewModel, data, null), 3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (bundle == null) {
            applyScreenFlip(SettingsStore.lock.from(this).getScreenFlip());

            showDetailFragment();
        }
    }
}
