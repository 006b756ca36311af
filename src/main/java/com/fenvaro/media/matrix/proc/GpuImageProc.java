package com.fenvaro.media.matrix.proc;

import android.graphics.Bitmap;

import app.deferred.DeferredLong;
import app.gpu.DecodeParams;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import kotlin.jvm.functions.Function1;

import texture.CacoTextureBuffer;

/**
 * Java side of one native image processor. The native code calls back through
 * GpuImageProcNativeBridge (onGpuImageProcGlPrepared with this object, the outputs with their
 * frames). DecodeParams carries the shared GL context (0 for a new one), the processor name, the
 * data output that receives its frames, and the stream and can-output flags.
 */
public final class GpuImageProc {
    public final long nativeHandle;
    /**
     * Native image frame of the last input bitmap (0 before the first one).
     */
    public long frameHandle;
    public boolean released;
    public CacoTextureBuffer textureBuffer;
    /**
     * Set by whoever waits for the processor's GL context; without it the prepared context is not
     * handed on.
     */
    public Object listener;
    /**
     * Receives the wrapped GL context once it is prepared (GpuReleaseContinuation), then cleared.
     */
    public Function1 releaseCallback;

    public GpuImageProc(DecodeParams params) {
        this.nativeHandle = GpuImageProcNativeBridge.createGpuImageProc(params.length, params.label, this);
        DeferredLong output = params.config;
        if (output != null) {
            GpuImageProcNativeBridge.setGpuImageProcDataOutput(this.nativeHandle, output.value);
        }
        GpuImageProcNativeBridge.setGpuImageProcIsStreamMode(this.nativeHandle, params.enabledA);
        GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(this.nativeHandle, output != null);
    }

    /**
     * The javax view of the EGL context current on this thread, which is the one given.
     */
    public final EGLContext wrapEglContext(android.opengl.EGLContext context) {
        return ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
    }

    public final void addAlgorithm(Algorithm algorithm) {
        if (this.released) {
            return;
        }
        GpuImageProcNativeBridge.addAlgorithm(this.nativeHandle, algorithm.nativeHandle);
    }

    /**
     * Makes the bitmap the processor's input and runs the algorithms on it.
     */
    public final void setInputBitmap(Bitmap bitmap) {
        if (this.released || bitmap == null) {
            return;
        }
        if (this.frameHandle != 0L) {
            GpuImageProcNativeBridge.releaseImageFrame(this.frameHandle);
        }
        this.frameHandle = GpuImageProcNativeBridge.createImageFrameFromBitmap(bitmap);
        GpuImageProcNativeBridge.sendGpuImageProcImageFrame(this.nativeHandle, this.frameHandle);
    }
}
