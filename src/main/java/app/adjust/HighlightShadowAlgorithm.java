/*
 * Highlight and shadow adjustment that splits one signed strength into two native parameters. A
 * positive strength lowers highlights below 1, and a negative strength raises shadows above 0.
 */
package app.adjust;

import android.util.Range;

public final class HighlightShadowAlgorithm extends AdjustAlgorithm {


    public final void onReset() {
    }


    /**
     * Scales by 0.2 and then splits by sign. For example, 1.0 gives highlights 0.8 and shadows 0,
     * -0.5 gives highlights 1 and shadows 0.1, and 0 gives 1 and 0.
     */
    public final void setStrength(float value) {
        this.amount = value;
        float h = value * 0.2F;
        float highlights = h > 0.0F ? 1.0F - h : 1.0F;
        float shadows = h < 0.0F ? Math.abs(h) : 0.0F;
        this.params.setFloat("highlights", highlights);
        this.params.setFloat("shadows", shadows);
    }

    public final Range getRange() {
        return new Range(-1.0F, 1.0F);
    }



    public HighlightShadowAlgorithm() {
        super(6);
    }
}
