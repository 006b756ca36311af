/*
 * Temperature adjustment passing 7 to AdjustAlgorithm, with a -1 to 1 range.
 */
package app.adjust;

import android.util.Range;

import app.gallery.scroll.AlgorithmParams;

public final class TemperatureAlgorithm extends AdjustAlgorithm {
    public TemperatureAlgorithm() {
        super(7);
    }

    public final Range getRange() {
        return new Range(-1.0F, 1.0F);
    }

    /**
     * A second parameter set on the same native handle, alongside the inherited params.
     */
    public final AlgorithmParams extraParams = new AlgorithmParams(nativeHandle, this);

}
