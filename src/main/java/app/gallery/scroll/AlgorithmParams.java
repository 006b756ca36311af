package app.gallery.scroll;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

/**
 * The native parameter set of one algorithm: the handle comes from getParameter, and each value is
 * written by name.
 */
public final class AlgorithmParams {
    public final long nativeHandle;
    public final Algorithm algorithm;

    public AlgorithmParams(long algorithmHandle, Algorithm algorithm) {
        this.algorithm = algorithm;
        this.nativeHandle = GpuImageProcNativeBridge.getParameter(algorithmHandle);
    }

    public final void setFloat(String name, float value) {
        GpuImageProcNativeBridge.setParameterFloat(nativeHandle, name, value);
        // The algorithm is marked dirty so the pipeline renders the new value.
        GpuImageProcNativeBridge.invalidateAlgorithm(algorithm.nativeHandle);
    }
}
