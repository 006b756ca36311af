package com.fenvaro.photos.gallery.simple.widget;

import ad.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

import ui.animation.a1_2;
import ui.animation.f2_2;
import ui.animation.g2_2;
import ui.animation.h2_2;
import ui.animation.o0_2;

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
        WeakHashMap map = a1_2.a;
        // The insets listener is registered on every API level.
        o0_2.u(this, insetsListener);
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and up the window is configured only when the context is an Activity.
            // Other contexts skip that step.
            if (context instanceof Activity) {
                int sdkInt = Build.VERSION.SDK_INT;
                Window window = ((Activity)context).getWindow();
                c.a_2 listener = new c.a_2(this);

                (sdkInt >= 30 ? new h2_2(window, listener) : (sdkInt >= 26 ? new g2_2(window, listener) : new f2_2(window, listener))).E();
            }
        } else {
            // LAYOUT_STABLE | LAYOUT_FULLSCREEN
            this.setSystemUiVisibility(1280);
        }

    }
}
