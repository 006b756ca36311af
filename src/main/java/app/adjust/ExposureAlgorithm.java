/*
 * Exposure adjustment that passes 1 to AdjustAlgorithm and keeps the inherited -1 to 1 range.
 */
package app.adjust;

public final class ExposureAlgorithm extends AdjustAlgorithm {
    public ExposureAlgorithm() {
        super(1);
    }
}
