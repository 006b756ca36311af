/*
 * Clarity adjustment passing 15 to AdjustAlgorithm, with an empty reset hook and a -1 to 1 range.
 */
package app.adjust;

import android.util.Range;

public final class ClarityAlgorithm extends AdjustAlgorithm {
    public final void onReset() {
    }

    public final Range getRange() {
        return new Range(-1.0F, 1.0F);
    }

    public ClarityAlgorithm() {
        super(15);
    }

}
