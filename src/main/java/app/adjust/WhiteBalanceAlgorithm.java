/*
 * White balance adjustment that passes 3 to AdjustAlgorithm and keeps the default range.
 */
package app.adjust;

public final class WhiteBalanceAlgorithm extends AdjustAlgorithm {
    public WhiteBalanceAlgorithm() {
        super(3);
    }
}
