/*
 * A FrameLayout that draws behind the system bars the same way. It also requests insets at once
 * and caches the detail_content_layout child after inflation.
 */
package com.fenvaro.photos.gallery.simple.widget;

import ad.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import gallery.ai.photoeditor.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

public class SelectDetailFitSystemLayout extends FrameLayout {


    public static final int DEFAULT_FLAG;
    public ViewGroup mDetailContent;

    static {
        DEFAULT_FLAG = 0;
    }

    public SelectDetailFitSystemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setupForInsets(context);
    }

    private void setupForInsets(Context context) {
        a_2 insetsListener = new a_2(9,this);
        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
        // Asks for an insets pass right away, so the listener just set receives the current
        // insets.
        ViewCompat.requestApplyInsets(this);
        if (Build.VERSION.SDK_INT >= 30) {
            if (context instanceof Activity) {
                Window window = ((Activity)context).getWindow();
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        } else {
            // LAYOUT_STABLE | LAYOUT_FULLSCREEN
            this.setSystemUiVisibility(1280);
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Null if the layout has no view with this id; nothing here checks for that.
        this.mDetailContent = (ViewGroup)this.findViewById(R.id.detail_content_layout);
    }
}
