/*
 * Hue adjustment that passes 4 to AdjustAlgorithm and keeps the default range.
 */
package app.adjust;

public final class HueAlgorithm extends AdjustAlgorithm {

    public HueAlgorithm() {
        super(4);
    }
}
