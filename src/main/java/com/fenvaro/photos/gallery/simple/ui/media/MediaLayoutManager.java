package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaLayoutManager extends GridLayoutManager {

    /**
     * Cleared and set from outside; only canScrollVertically() reads it.
     */
    public boolean scrollEnabled = true;

    public MediaLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout errors are only logged so they do not crash the screen
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean canScrollVertically() {
        // When scrollEnabled is false this always returns false. Otherwise the base class decides.
        if (this.scrollEnabled == false) {
            return false;
        } else {
            return super.canScrollVertically();
        }
    }
}
