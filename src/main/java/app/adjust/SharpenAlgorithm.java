/*
 * Sharpen adjustment that passes 5 to AdjustAlgorithm and keeps the default range.
 */
package app.adjust;

public final class SharpenAlgorithm extends AdjustAlgorithm {
    public SharpenAlgorithm() {
        super(5);
    }
}
