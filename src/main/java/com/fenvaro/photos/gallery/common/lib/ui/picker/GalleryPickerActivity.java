/*
 * Hosts an album picker: it applies a light or dark theme, styles the window and, on a fresh
 * start, adds an AlbumPickerFragment that gets the launch intent's extras as its arguments. On
 * return from another activity, a shared MediaItem in the result is reposted on EventBus.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.h_2;

import org.greenrobot.eventbus.EventBus;

import app.settings2.SettingsStore;

import app.album.picker.AlbumPickerFragment;

import app.base.PermissionActivity2;

import ui.CallbackProxyProvider;

import app.event.ActivityReenterEvent;

import app.media4.MediaItem;

public final class GalleryPickerActivity extends PermissionActivity2 {
    @Override
    public final void onActivityReenter(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; other results or a null intent post nothing but still reach
        // the superclass.
        if (resultCode == -1 && data != null) {
            // The class loader is set before reading the Parcelable so MediaItem can be rebuilt
            // from the parcel.
            data.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem sharedItem = (MediaItem) data.getParcelableExtra("key-result-shared");
            String fromFragment = data.getStringExtra("args-from-fragment");
            if (sharedItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(sharedItem, fromFragment));
            }
        }
        super.onActivityReenter(resultCode, data);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        boolean isDark;
        BaseBundle extras;
        boolean fullScreen;
        isDark = h_2.h(this).isNightMode();
        // The theme is set before super.onCreate so views created afterwards use it.
        setTheme(isDark ? gallery.ai.photoeditor.R.style.CGallery_Picker_Dark : gallery.ai.photoeditor.R.style.CGallery_Picker_Light);
        super.onCreate(bundle);
        CallbackProxyProvider.applyWindowStyle(this, isDark, 0, false, false, 0, 30);
        setContentView(gallery.ai.photoeditor.R.layout.activity_picker);
        extras = getIntent().getExtras();
        if (extras != null) {
            // Full-screen mode stops the container fitting system windows; with no extras at all
            // the layout's own setting stays.
            fullScreen = extras.getBoolean("key-full-screen", false);
            ((FrameLayout) findViewById(gallery.ai.photoeditor.R.id.picker_container)).setFitsSystemWindows(!fullScreen);
        }
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would leave two copies.
        if (bundle == null) {
            Intent intent = getIntent();
            Bundle bundle2 = intent != null ? intent.getExtras() : null;
            Fragment fragment = new AlbumPickerFragment();
            fragment.setArguments(bundle2);
            CallbackProxyProvider.addFragment(this,
            fragment,
            gallery.ai.photoeditor.R.id.picker_container, AlbumPickerFragment.class.getSimpleName(),
            16);
        }
        lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());
    }
}
