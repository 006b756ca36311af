/*
 * A LinearLayout whose content extends behind the system bars, with window insets handled by the
 * listener set in its constructor.
 */
package com.fenvaro.photos.gallery.simple.widget;

import ad.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

public class FitSystemWindowLinearLayout extends LinearLayout {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public FitSystemWindowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setupForInsets(context);
    }

    private void setupForInsets(Context context) {
        a_2 insetsListener = new a_2( 8,this);
        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
        // From API 30 the window is told not to fit system windows, but only when the context is
        // an Activity; other contexts leave the window as it is.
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
}
