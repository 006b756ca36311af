/*
 * Shows the cutout detail screen on top of the DetailActivity base. The DetailCutoutFragment gets
 * the launch bundle as its arguments and fileSourceType 0, and the theme picks the dark or light
 * cutout style. Activity results reach the fragment through getDetailFragment.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout;

import android.content.Intent;
import android.os.Bundle;

import app.detail.DetailActivity;
import app.detail.DetailBaseFragment;

import gallery.detail.DetailCutoutFragment;

import gallery.ai.photoeditor.R;

public final class CutoutDetailActivity extends DetailActivity {

    @Override
    public final DetailBaseFragment createDetailFragment(Bundle bundle) {
        int defaultSourceType = DetailCutoutFragment.DEFAULT_SOURCE_TYPE;
        DetailCutoutFragment fragment = new DetailCutoutFragment();
        fragment.setArguments(bundle);
        fragment.fileSourceType = 0;
        return fragment;
    }

    @Override
    public final void applyTheme(boolean isDarkTheme) {
        setTheme(isDarkTheme ? R.style.CGallery_Cutout_Detail_Dark : R.style.CGallery_Cutout_Detail_Light);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each result goes through the base handling first and is then passed to the current
        // detail fragment.
        this.getDetailFragment().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showDetailFragment();
        }
    }
}
