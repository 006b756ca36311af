/*
 * Hosts the media picker. onCreate picks dark or light styling and copies the launch extras into
 * the fragment arguments. For PICK or GET_CONTENT intents it also adds the media type, GIF flag,
 * finish flag and selection limit, then attaches a SelectFragment on a fresh start and checks
 * media permissions. When a started screen returns RESULT_OK with a shared MediaItem,
 * onActivityReenter posts it on the default EventBus. Back press sets RESULT_CANCELED before the
 * base back handling.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.h_2;

import org.greenrobot.eventbus.EventBus;

import gallery.ai.photoeditor.R;

import java.lang.ref.WeakReference;

import app.base.PermissionActivity2;

import app.event.ActivityReenterEvent;

import app.media4.MediaItem;

import app.settings2.SettingsStore;

import app.wallpaper.ThemeHelper;

import gallery.select.SelectFragment;

import kotlin.jvm.internal.Intrinsics;

import ui.CallbackProxyProvider;

import proxy.CallbackProxy;

public final class CGallerySelectActivity extends PermissionActivity2 {

    @Override
    public final void loadData() {
        super.loadData();
        CallbackProxy callbackProxy = CallbackProxyProvider.getProxy();
        if (callbackProxy != null) {
            Intrinsics.checkNotNullExpressionValue(callbackProxy.cGalleryCallback, "generatedCGalleryCallbackProxy.cGalleryCallback");
            new WeakReference<>(this);
        }

    }

    @Override
    public final void onActivityReenter(int resultCode, Intent intent) {
        // -1 is RESULT_OK. A cancelled return or missing data skips the event but still reaches
        // the base call.
        if (resultCode == -1 && intent != null) {
            // The app class loader must be set before reading the parcelled MediaItem, or
            // unparcelling can fail to find the class.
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
    public final void onBackPressed() {
        setResult(0, new Intent());
        super.onBackPressed();
        CallbackProxy callbackProxy = CallbackProxyProvider.getProxy();
        if (callbackProxy != null) {
            Intrinsics.checkNotNullExpressionValue(callbackProxy.cGalleryCallback, "generatedCGalleryCallbackProxy.cGalleryCallback");
            new WeakReference<>(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle extras = this.getIntent().getExtras();
        // If any extras exist, a missing dark flag reads as false and gives the light style.
        // Without extras, the helper's isNightMode decides.
        boolean isDarkTheme = extras != null ? extras.getBoolean("args-dark-theme") : h_2.h(this).isNightMode();

        ThemeHelper themeHelper = h_2.h(this);
        if (isDarkTheme) {
            // This only raises the helper to night mode; a light launch leaves its current value.
            themeHelper.nightMode = 1;
        }


        // Theme and window style are set before super.onCreate and setContentView so the inflated
        // views use them.
        this.setTheme(isDarkTheme ? R.style.CGallery_Select_Dark : R.style.CGallery_Select_Light);
        CallbackProxyProvider.applyWindowStyle(this, isDarkTheme, 0, false, false, 0, 30);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select);
        this.lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());

        String actionIntent = this.getIntent().getAction();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            bundle.getBundle("args-select-bundle");
        }

        // Working copy of the extras, so the keys added below reach the fragment without changing
        // the intent.
        Bundle argsBundle = (Bundle) (this.getIntent().getExtras() != null ? new Bundle(this.getIntent().getExtras()) : new Bundle());
        int mediaType = 1;
        // ACTION_PICK requests pick the media type and selection count from the intent
        if (actionIntent != null && (TextUtils.equals("android.intent.action.PICK", actionIntent) || TextUtils.equals("android.intent.action.GET_CONTENT", actionIntent))) {
            String type = this.getIntent().getType();
            if (type != null) {
                switch (type.hashCode()) {
                    case 452781974:
                        if (type.equals("video/*")) {
                            mediaType = 4;
                        }
                        break;
                    case 1911932022:
                        if (type.equals("image/*")) {
                            mediaType = 2;
                        }
                }
            }

            argsBundle.putInt("args-media-type", mediaType);
            boolean filterOutGif = argsBundle.getBoolean("args-filter-out-gif");
            // Writes the read value back, so an absent flag becomes an explicit false in the
            // arguments.
            argsBundle.putBoolean("args-filter-out-gif", filterOutGif);
            argsBundle.putBoolean("args-finish-activity", true);
            // ALLOW_MULTIPLE caps the selection at 10 items; otherwise the cap is 1.
            boolean allowMultiple = this.getIntent().getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            if (allowMultiple) {
                argsBundle.putInt("args-max-select-count", 10);
            } else {
                argsBundle.putInt("args-max-select-count", 1);
            }
        }

        // The fragment is added only on a fresh start, since a recreated activity gets its
        // fragments back from saved state.
        if (savedInstanceState == null) {
            SelectFragment selectFragment = new SelectFragment();
            selectFragment.setArguments(argsBundle);
            CallbackProxyProvider.addFragment(this, selectFragment, R.id.select_container, SelectFragment.class.getSimpleName(), false, false);
        }

        this.checkMediaPermissions();
    }
}
