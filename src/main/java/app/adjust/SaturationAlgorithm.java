/*
 * Saturation adjustment that passes 2 to AdjustAlgorithm and keeps the default range.
 */
package app.adjust;

public final class SaturationAlgorithm extends AdjustAlgorithm {

    public SaturationAlgorithm() {
        super(2);
    }
}
