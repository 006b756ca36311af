/*
 * Detail screen in selection mode. It builds a DetailSelectFragment capped at a maximum selection
 * count. It locks orientation to a screen-flip value that is saved on first creation and read back
 * on recreation.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;
import app.detail.DetailSelectFragment;

import app.media3.MediaHelper;

import app.settings2.SettingsStore;

import ui.CallbackProxyProvider;

public final class SelectDetailActivity extends DetailActivity {
    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        // Falls back to 9 when there is no bundle or the key is absent; for example, a bundle
        // holding 3 caps selection at 3.
        int maxSelectCount = bundle != null ? bundle.getInt("args-max-select-count", 9) : 9;
        DetailSelectFragment detailSelectFragment = new DetailSelectFragment();
        detailSelectFragment.maxSelectCount = maxSelectCount;
        detailSelectFragment.setArguments(null);
        return detailSelectFragment;
    }

    @Override
    public final boolean canShowAds() {
        return true;
    }

    @Override
    public final void applyTheme(boolean z) {
        setTheme(z ? gallery.ai.photoeditor.R.style.CGallery_Select_Detail_Dark
                : gallery.ai.photoeditor.R.style.CGallery_Select_Detail_Light);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the first creation adds the fragment; on recreation the fragment manager restores
        // it.
        if (bundle == null) {
            showDetailFragment();
        }
        // Always passes true, so the window is styled for dark mode.
        CallbackProxyProvider.applyWindowStyle(this, true, 0, false, false, 0, 30);
        MediaHelper mediaHelper = SettingsStore.helper;
        int i;
        // The value is captured once and persisted, then read back after recreation (-1 if
        // missing), so a settings change while open does not change the lock.
        if (bundle == null) {
            i = mediaHelper.getCacheInstance(this).getScreenFlip();
            SharedPreferences.Editor edit = mediaHelper.getCacheInstance(this).defaultPrefs.edit();
            edit.putInt("key-detail-screen-flip", i);
            edit.apply();
        } else {
            i = mediaHelper.getCacheInstance(this).defaultPrefs.getInt("key-detail-screen-flip", -1);
        }
        lockOrientation(i);
    }
}
