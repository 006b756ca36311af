/*
 * Hosts a CutoutChildrenFragment built from the launching intent's extras, themed for night or day
 * mode. Results from activities it starts go straight to that fragment. When a shared-element
 * return brings back a MediaItem, that item is broadcast on the EventBus as an
 * ActivityReenterEvent.
 */
package com.fenvaro.photos.gallery.simple.ui.children;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.PermissionActivity2;

import com.google.android.gms.internal.ads.h_2;

import app.cutout.CutoutChildrenFragment;

import app.event.ActivityReenterEvent;

import org.greenrobot.eventbus.EventBus;

import app.media4.MediaItem;

import ui.CallbackProxyProvider;

public final class CutoutAlbumChildrenActivity extends PermissionActivity2 {
    public CutoutChildrenFragment mChildrenFragment;

    @Override
    public final void onActivityReenter(int i, Intent intent) {
        // -1 is RESULT_OK; the class loader must be set before the parcelable MediaItem can be
        // read from the extras.
        if (-1 == i && intent != null) {
            intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem mediaItem = (MediaItem) intent.getParcelableExtra("key-result-shared");
            String string = intent.getStringExtra("args-from-fragment");
            // The event is posted only when an item came back; the origin string may still be
            // null.
            if (mediaItem != null) {
                EventBus.getDefault().post(new ActivityReenterEvent(mediaItem, string));
            }
        }
        super.onActivityReenter(i, intent);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        CutoutChildrenFragment mChildrenFragment2 = this.mChildrenFragment;
        // mChildrenFragment is set only when onCreate found extras.
        mChildrenFragment2.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Zero resources switch off the enter transition animation.
        overridePendingTransition(0, 0);
        boolean isNightMode = h_2.h(this).isNightMode();
        setTheme(isNightMode ? gallery.ai.photoeditor.R.style.CGallery_Cutout_Children_Night
                : gallery.ai.photoeditor.R.style.CGallery_Cutout_Children_Light);
        setContentView(gallery.ai.photoeditor.R.layout.activity_album_children);
        CallbackProxyProvider.applyWindowStyle(this, isNightMode, 0, false, false, 0, 30);
        Bundle extras = getIntent().getExtras();
        // Without extras no fragment is added and the container stays empty.
        if (extras != null) {
            CutoutChildrenFragment cutoutChildrenFragment = new CutoutChildrenFragment();
            cutoutChildrenFragment.setArguments(extras);
            this.mChildrenFragment = cutoutChildrenFragment;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            CutoutChildrenFragment cutoutChildrenFragment2 = this.mChildrenFragment;
            backStackRecord.replace(gallery.ai.photoeditor.R.id.fragment_container, cutoutChildrenFragment2, null);
            // Allowing state loss means the commit does not throw if state has already been saved.
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
