package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.scroll.q1_2;
import app.gallery.scroll.w1_2;

public final class MediaLayoutManager extends GridLayoutManager {

    /**
     * Cleared and set from outside; only f() reads it.
     */
    public boolean scrollEnabled = true;

    public MediaLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }

    @Override
    public final boolean D0() {
        return false;
    }

    @Override
    public final void e0(q1_2 recycler, w1_2 state) {
        // Layout errors are only logged so they do not crash the screen
        try {
            super.e0(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean f() {
        // When scrollEnabled is false this always returns false. Otherwise the base class decides.
        if (this.scrollEnabled == false) {
            return false;
        } else {
            return super.f();
        }
    }
}
