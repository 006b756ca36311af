/*
 * Vignette adjustment passing 8 to AdjustAlgorithm, starting at zero with a -1 to 1 range and an
 * empty reset hook.
 */
package app.adjust;

import android.util.Range;

public final class VignetteAlgorithm extends AdjustAlgorithm {

    public final void onReset() {
    }

    public final Range getRange() {
        return new Range(-1.0F, 1.0F);
    }

    public VignetteAlgorithm() {
        super(8);
        amount = 0.0F;
    }
}
