/*
 * Contrast adjustment passing 9 to AdjustAlgorithm, narrowing its range to 0 through 1.
 */
package app.adjust;

import android.util.Range;

public final class ContrastAlgorithm extends AdjustAlgorithm {
    public final Range getRange() {
        return new Range(0.0F, 1.0F);
    }

    public ContrastAlgorithm() {
        super(9);
    }
}
