/*
 * Computes its long value by registering this object with the native library as an image data
 * output.
 */
package com.fenvaro.media.matrix.proc.output;

import app.deferred.DeferredLong;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

public abstract class ImageDataOutput extends DeferredLong {
    public ImageDataOutput() {
        super(0);
    }

    @Override
    public final long computeValue() {
        GpuImageProcNativeBridge.Companion.getClass();
        return GpuImageProcNativeBridge.createImageDataOutput(this);
    }
}
