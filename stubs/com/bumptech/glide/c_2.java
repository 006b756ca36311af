package com.bumptech.glide;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Stand-in for an R8-merged static helper class that the app's build files under a Glide name:
 * its {@code i} turns off a RecyclerView's change animations (so a rebound selection or count
 * does not cross-fade), handing on to the real SimpleItemAnimator.
 */
public final class c_2 {
    private c_2() {
    }

    public static void i(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /** kotlin.math.roundToInt(Float) (F: CleanItem). */
    public static int D(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /**
     * ProfileInstaller's logging DiagnosticsCallback (R8 merged it into app.library.MultiHandler's
     * profile-installer branch, which nothing in the app calls).
     */
    public static final y3.d_2 e = new y3.d_2() {
        @Override
        public void p() {
        }

        @Override
        public void r(int code, Object data) {
            android.util.Log.d("ProfileInstaller", "result " + code);
        }
    };
}
