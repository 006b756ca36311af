package u0;

import android.view.animation.Interpolator;

/**
 * Stand-in for recyclerview's ItemTouchHelper.Callback interpolators, which the app's build merged
 * into one class numbered by kind (the library keeps them private): kind 1 is the drag-scroll
 * time ramp t^5, kind 2 the out-of-bounds cap (t-1)^5 + 1.
 */
public final class c_2 implements Interpolator {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 1) {
            return t * t * t * t * t;
        }
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
