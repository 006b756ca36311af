/*
 * Hosts ObveVelFragment in a themed, orientation-locked activity and hands it the key-clean-item
 * integer from the launching intent.
 */
package com.fenvaro.photos.gallery.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.PermissionActivity2;

import app.obvevel.ObveVelFragment;

import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import app.settings2.SettingsStore;

import ui.CallbackProxyProvider;

public class ObveVelActivity extends PermissionActivity2 {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is chosen and set before super.onCreate so the dark or light style applies to
        // the window and the inflated layout.
        boolean isDarkTheme = h_2.h(this).isNightMode();
        setTheme(isDarkTheme ? R.style.CGallery_Clean_Media_Dark : R.style.CGallery_Clean_Media_Light);
        super.onCreate(bundle);
        CallbackProxyProvider.applyWindowStyle(this, isDarkTheme, 0, false, false, 0, 30);
        setContentView(R.layout.activity_clean_media);
        lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());
        // A null bundle means a fresh start; on recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            // Defaults to 1 when the extra is absent, and is passed on under the same key.
            int intExtra = intent.getIntExtra("key-clean-item", 1);
            ObveVelFragment obveVelFragment = new ObveVelFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("key-clean-item", intExtra);
            obveVelFragment.setArguments(bundle2);
            CallbackProxyProvider.replaceFragment(this, obveVelFragment, R.id.container, "ObveVelFragment", 16);
        }
    }
}
