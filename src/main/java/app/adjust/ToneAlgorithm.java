/*
 * Tone control that extends Algorithm directly. In place of AdjustAlgorithm's single amount and
 * reset, it carries two float amounts and its own parameter set.
 */
package app.adjust;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import app.gallery.scroll.AlgorithmParams;

public final class ToneAlgorithm extends Algorithm {
    public ToneAlgorithm() {
        super(17);
    }

    public float amount;
    public float secondaryAmount;

    public final AlgorithmParams params = new AlgorithmParams(nativeHandle, this);

}
