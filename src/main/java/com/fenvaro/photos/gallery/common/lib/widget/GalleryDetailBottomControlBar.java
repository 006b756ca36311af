/*
 * Bottom bar for the gallery detail screen, extending DetailBottomControlBar with favorite,
 * recover, decrypt and screen-flip buttons. The constructor looks up these views and sends each
 * click to a BottomBarClickListener with its own index. The favorited, privated and recycled flags
 * are set through setters that also change what the bar shows, and at inflation the screen-flip
 * button is shown only in landscape.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.click.BottomBarClickListener;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;

public class GalleryDetailBottomControlBar extends DetailBottomControlBar {
    public static final int DEFAULT_STATE;
    public final ViewGroup decryptLayout;
    public boolean favorited;
    public final View favoriteIcon;
    public final ViewGroup favoriteLayout;
    public boolean privated;
    public final ViewGroup recoverLayout;
    public boolean recycled;
    public final ImageView screenFlipIcon;
    public final ViewGroup screenFlipLayout;

    static {
        DEFAULT_STATE = 0;
    }

    public GalleryDetailBottomControlBar(Context context, AttributeSet attrs) {
        // Click listeners are set right after the lookups, so these views must exist once the
        // superclass constructor returns, or the calls below throw.
        super(context, attrs, 0);
        View findViewById = findViewById(gallery.ai.photoeditor.R.id.bottom_control_favorite);
        favoriteLayout = (ViewGroup) findViewById;
        View findViewById2 = findViewById(gallery.ai.photoeditor.R.id.bottom_control_favorite_icon);
        favoriteIcon = findViewById2;
        View findViewById3 = findViewById(gallery.ai.photoeditor.R.id.bottom_control_recover);
        recoverLayout = (ViewGroup) findViewById3;
        View findViewById4 = findViewById(gallery.ai.photoeditor.R.id.bottom_control_decrypt);
        decryptLayout = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(gallery.ai.photoeditor.R.id.screen_flip_layout);
        screenFlipLayout = (ViewGroup) findViewById5;
        View findViewById6 = findViewById(gallery.ai.photoeditor.R.id.screen_flip_icon);
        screenFlipIcon = (ImageView) findViewById6;
        favoriteLayout.setOnClickListener(new BottomBarClickListener(this, 0));
        recoverLayout.setOnClickListener(new BottomBarClickListener(this, 1));
        decryptLayout.setOnClickListener(new BottomBarClickListener(this, 2));
        screenFlipLayout.setOnClickListener(new BottomBarClickListener(this, 3));
    }

    public final boolean getMFavorited() {
        return favorited;
    }

    public final boolean getMPrivated() {
        return privated;
    }

    public final boolean getMRecycled() {
        return recycled;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        int i = 8;
        // Orientation 2 is landscape: there the flip button is VISIBLE (0), otherwise GONE (8);
        // this is checked once, when inflation finishes.
        if (context.getResources().getConfiguration().orientation == 2) {
            i = 0;
        }
        screenFlipLayout.setVisibility(i);
    }

    public final void setMFavorited(boolean value) {
        favorited = value;
        favoriteIcon.setSelected(value);
    }

    public final void setMPrivated(boolean value) {
        privated = value;
        // Only true changes the layout: decrypt is shown and favorite, share and edit are hidden;
        // false just clears the flag and leaves hidden views hidden.
        if (value) {
            decryptLayout.setVisibility(0);
            favoriteLayout.setVisibility(8);
            getMShareLayout().setVisibility(8);
            getMEditLayout().setVisibility(8);
        }
    }

    public final void setMRecycled(boolean value) {
        recycled = value;
        // Works like setMPrivated but shows recover and also hides the more button; passing false
        // does not bring the hidden views back.
        if (value) {
            recoverLayout.setVisibility(0);
            favoriteLayout.setVisibility(8);
            getMShareLayout().setVisibility(8);
            getMEditLayout().setVisibility(8);
            getMMoreLayout().setVisibility(8);
        }
    }

    @Override
    public int getLayoutID() {
        return gallery.ai.photoeditor.R.layout.view_gallery_detail_bottom_control_bar;
    }
}
