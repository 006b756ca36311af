package app.adjust;

import android.util.Range;

import app.gallery.scroll.AlgorithmParams;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

/**
 * Base for single-amount adjustments, with a default range of -1 to 1.
 */
public abstract class AdjustAlgorithm extends Algorithm {
    public float amount;

    public void onReset() {
    }

    public Range getRange() {
        return new Range(-1.0F, 1.0F);
    }

    public AdjustAlgorithm(int key) {
        super(key);
    }

    /**
     * Field initializers run after super(key), so nativeHandle is already set here.
     */
    public final AlgorithmParams params = new AlgorithmParams(nativeHandle, this);


    /**
     * Puts the amount back to its rest value (the editor's reset button).
     */
    public void reset() {
        amount = 0.0F;
        onReset();
    }
}
