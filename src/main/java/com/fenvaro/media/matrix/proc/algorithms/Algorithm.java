/*
 * Base class whose constructor registers each instance with the native library, storing the
 * returned handle and setting an active flag.
 */
package com.fenvaro.media.matrix.proc.algorithms;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

public abstract class Algorithm {

    public final long nativeHandle;

    public boolean active;

    public Algorithm(int key) {
        GpuImageProcNativeBridge.Companion.getClass();
        nativeHandle = GpuImageProcNativeBridge.createAlgorithm((long) key, this);
        active = true;
    }
}
