/*
 * Shows CleanFragment with a scale-and-fade entry and exit, relays a shared MediaItem returned on
 * re-entry to EventBus subscribers as an ActivityReenterEvent, and posts MediaUpdatedEvent when
 * the activity is destroyed.
 */
package com.fenvaro.photos.gallery.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.PermissionActivity2;

import app.obvevel.CleanFragment;

import com.google.android.gms.internal.ads.h_2;

import app.event.ActivityReenterEvent;
import app.event.MediaUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import gallery.ai.photoeditor.R;

import app.media4.MediaItem;

import app.settings2.SettingsStore;

import ui.CallbackProxyProvider;

public class PhotosCleanActivity extends PermissionActivity2 {
    @Override
    public final void finish() {
        super.finish();
        // Must come after super.finish so the scale-alpha exit animation replaces the default
        // close transition.
        overridePendingTransition(0, R.anim.anim_scale_alpha_out);
    }

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other result or a null intent skips the event but still
        // reaches super.
        if (resultCode == -1 && intent != null) {
            // The extras class loader has to be set before reading the parcelable so MediaItem can
            // be unmarshalled.
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            String stringExtra = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, stringExtra));
            }
        }
        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.anim_scale_alpha_in, android.R.anim.fade_out);
        boolean isDarkTheme = h_2.h(this).isNightMode();
        setTheme(isDarkTheme ? R.style.CGallery_Photos_Clean_Dark : R.style.CGallery_Photos_Clean_Light);
        super.onCreate(bundle);
        CallbackProxyProvider.applyWindowStyle(this, true, 0, false, isDarkTheme, isDarkTheme ? -16777216 : -1, 6);
        lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());
        setContentView(R.layout.activity_photos_clean);
        if (bundle == null) {
            CallbackProxyProvider.replaceFragment(this, new CleanFragment(), R.id.container, "PhotosCleanFragment", 16);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, including configuration changes, so
        // subscribers can refresh their media.
        EventBus.getDefault().post(new MediaUpdatedEvent());
    }
}
