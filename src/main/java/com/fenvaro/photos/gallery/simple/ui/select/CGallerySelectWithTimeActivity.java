/*
 * Hosts the time-grouped media picker. The launch extras, or an empty bundle, may set the night
 * mode flag and become the SelectWithTimeFragment arguments as they are. The theme follows the
 * helper's isNightMode. A returning screen's shared MediaItem is posted on the default EventBus.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.ads.h_2;

import org.greenrobot.eventbus.EventBus;

import gallery.ai.photoeditor.R;

import app.base.PermissionActivity2;

import app.event.ActivityReenterEvent;

import app.media4.MediaItem;

import app.wallpaper.ThemeHelper;

import gallery.select.SelectWithTimeFragment;

import ui.CallbackProxyProvider;

public final class CGallerySelectWithTimeActivity extends PermissionActivity2 {

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // The event is posted only for RESULT_OK with data and a non-null item; the class loader
        // lets the parcelled MediaItem be read.
        if (resultCode == -1 && intent != null) {
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            String s = intent.getStringExtra("args-from-fragment");
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, s));
            }
        }

        super.onActivityReenter(resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        ThemeHelper themeHelper = h_2.h(this);
        if (bundle.getBoolean("args-dark-theme")){
            themeHelper.nightMode = 1;
        }

        // Read after the flag is applied; without the flag, the helper's existing state decides
        // the style.
        boolean isDarkTheme = h_2.h(this).isNightMode();

        this.setTheme(isDarkTheme ? R.style.CGallery_Select_With_Time_Dark : R.style.CGallery_Select_With_Time_Light);
        CallbackProxyProvider.applyWindowStyle(this, isDarkTheme, 0, false, false, 0, 30);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select);
        // Fresh start only; on recreation the fragment comes back from saved state.
        if (savedInstanceState == null) {
            SelectWithTimeFragment selectFragment = new SelectWithTimeFragment();
            selectFragment.setArguments(bundle);
            CallbackProxyProvider.addFragment(this, selectFragment, R.id.select_container, SelectWithTimeFragment.class.getSimpleName(), false, false);
        }
        this.checkMediaPermissions();
    }
}
