/*
 * Computes its long value by registering this object with the native library as a texture data
 * output.
 */
package com.fenvaro.media.matrix.proc.output;

import app.deferred.DeferredLong;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

public abstract class TextureDataOutput extends DeferredLong {
    public TextureDataOutput() {
        super(0);
    }

    @Override
    public final long computeValue() {
        GpuImageProcNativeBridge.Companion.getClass();
        return GpuImageProcNativeBridge.createTextureDataOutput(this);
    }
}
