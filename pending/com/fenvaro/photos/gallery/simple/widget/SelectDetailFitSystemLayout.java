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

import java.util.WeakHashMap;

import ui.animation.a1_2;
import ui.animation.f2_2;
import ui.animation.g2_2;
import ui.animation.h2_2;
import ui.animation.m0_2;
import ui.animation.o0_2;

/**
 * Frame that handles window insets for the select detail screen and keeps a reference to its
 * content layout.
 */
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
        WeakHashMap map = a1_2.a;
        o0_2.u(this, insetsListener);
        m0_2.c(this);
        // On API 30 and up the window is configured only when the context is an Activity; any
        // other context skips that step. Lower levels use the legacy flags.
        if (Build.VERSION.SDK_INT >= 30) {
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

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The lookup runs after inflation finishes, because children do not exist earlier. It is
        // null if the layout lacks detail_content_layout.
        this.mDetailContent = (ViewGroup)this.findViewById(R.id.detail_content_layout);
    }
}
