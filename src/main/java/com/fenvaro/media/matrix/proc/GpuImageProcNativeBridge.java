/*
 * Binds Java to the native image-processing library. The native declarations create, configure,
 * feed and release native objects that are identified by long handles, and the static Java methods
 * handle results and lifecycle events for the Java objects passed to those create calls. Image
 * results arrive as RGBA byte arrays and go, by the IndexedOutput index, into either a filter
 * preview bitmap or a brush layer bitmap. Texture results resend a proc's stored frame handle to
 * that same proc. When a proc's GL side is prepared, the current EGL context is wrapped and handed
 * to the main thread through a coroutine.
 */
package com.fenvaro.media.matrix.proc;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;

import app.brush.BrushLayer;
import app.editor.fragments.FilterFragment;
import app.editor.fragments.IndexedOutput;
import gpu.BridgeCompanion;
import app.gpu.GpuReleaseContinuation;
import app.gpu.GpuTextureOutput;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.media.matrix.proc.output.ImageDataOutput;
import com.fenvaro.media.matrix.proc.output.TextureDataOutput;

import java.lang.ref.SoftReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class GpuImageProcNativeBridge {
    public static final BridgeCompanion Companion = new BridgeCompanion();

    /**
     * Every long here is an opaque native handle: the create calls return one, and the get, set,
     * send, remove, close and release calls take it back.
     */
    public static final native void addAlgorithm(long procHandle, long algorithmHandle);
    public static final native boolean applyGpuImageProcBitmap(long procHandle, Bitmap bitmap);
    public static final native void closeExternalTextureConverter(long converterHandle);
    public static final native void closeTextureToSurfaceConverter(long converterHandle);
    public static final native long createAlgorithm(long key, Algorithm algorithm);
    public static final native long createCACOTextureBuffer(long glContext, String name);
    public static final native long createExternalTextureConverter(SoftReference<?> ref, long glContext, String name);
    public static final native long createGpuImageProc(long glContext, String name, GpuImageProc proc);
    public static final native long createImageDataOutput(ImageDataOutput output);
    public static final native long createImageFrameFromBitmap(Bitmap bitmap);
    public static final native long createImageFrameFromBlob(byte[] blob);
    public static final native long createTextureDataOutput(TextureDataOutput output);
    public static final native long createTextureFrameWrapper(SoftReference<?> ref, int textureId, int width, int height);
    public static final native long createTextureToSurfaceConverter(long glContext, String name);
    public static final native void drawTextureToSurfaceConverterFrame(long converterHandle, int textureId, int width, int height);
    public static final native long getExternalTextureConverterGlContext(long converterHandle);
    public static final native long getGpuImageProcGlContext(long procHandle);
    public static final native int getImageFrameHeight(long frameHandle);
    public static final native int getImageFrameWidth(long frameHandle);
    public static final native long getParameter(long algorithmHandle);
    public static final native long getTextureToSurfaceConverterGlContext(long converterHandle);
    public static final native void invalidateAlgorithm(long algorithmHandle);
    public static final native void onTextureFrameAvailable(long frameHandle);
    public static final native void releaseCACOTextureBuffer(long bufferHandle);
    public static final native void releaseGpuImageProc(long procHandle);
    public static final native void releaseImageFrame(long frameHandle);
    public static final native void releaseTextureFrame(long frameHandle);
    public static final native void releaseTextureFrameWrapper(long wrapperHandle);
    public static final native void removeAlgorithm(long procHandle, long algorithmHandle);
    public static final native boolean removeTextureToSurfaceConverterSurface(long converterHandle, int surfaceId);
    public static final native byte[] rgbaEncodeTojpeg(byte[] rgba, int width, int height);
    public static final native void sendCACOTextureBufferFrame(long bufferHandle, long frameHandle);
    public static final native void sendGpuImageProcBitmap(long procHandle, Bitmap bitmap);
    public static final native void sendGpuImageProcByteArray(long procHandle, byte[] data, int width, int height, int format);
    public static final native void sendGpuImageProcFrame(long procHandle, long frameHandle);
    public static final native void sendGpuImageProcImageFrame(long procHandle, long imageFrameHandle);
    public static final native void sendTextureToSurfaceConverterFrame(long converterHandle, long frameHandle);
    public static final native void setCACOTextureBufferDataOutput(long bufferHandle, long outputHandle);
    public static final native void setExternalTextureConverterDestSize(long converterHandle, int width, int height);
    public static final native void setExternalTextureConverterFlipY(long converterHandle, boolean flipY);
    public static final native void setExternalTextureConverterMaxNumBuffers(long converterHandle, int maxNumBuffers);
    public static final native void setExternalTextureConverterNumBuffers(long converterHandle, int numBuffers);
    public static final native void setExternalTextureConverterRotation(long converterHandle, int rotation);
    public static final native void setGpuImageProcDataOutput(long procHandle, long outputHandle);
    public static final native void setGpuImageProcIsCanOutput(long procHandle, boolean canOutput);
    public static final native void setGpuImageProcIsStreamMode(long procHandle, boolean streamMode);
    public static final native void setParameterBitmap(long parameterHandle, String name, Bitmap value);
    public static final native void setParameterBoolean(long parameterHandle, String name, boolean value);
    public static final native void setParameterByteArray(long parameterHandle, String name, byte[] value);
    public static final native void setParameterFloat(long parameterHandle, String name, float value);
    public static final native void setParameterInt(long parameterHandle, String name, int value);
    public static final native void setParameterLong(long parameterHandle, String name, long value);
    public static final native void setTextureFrameLandmarks(long frameHandle, float[] landmarks);
    public static final native void setTextureToSurfaceConverterDestSize(long converterHandle, int width, int height);
    public static final native void setTextureToSurfaceConverterFlipY(long converterHandle, boolean flipY);
    public static final native void setTextureToSurfaceConverterSurface(long converterHandle, Object surface, int surfaceId, boolean enable);
    public static final native void updateTransformMatrix(long frameHandle, float[] matrix);

    static {
        // Runs once, on first use of the class, so the library is loaded before any native method
        // here can be called; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("fenvaro_image_proc");
    }

    /**
     * The output must be a GpuTextureOutput, or the cast throws ClassCastException; the frame
     * handle and the native handle both come from that output's proc, so the frame goes back into
     * the proc that holds it.
     */
    public static final void onTextureAvailable(TextureDataOutput output, long timeStamp, int width, int height, int orientation) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(output, "output");
        GpuTextureOutput cast = (GpuTextureOutput) output;
        long frameHandle = cast.proc.frameHandle;
        Companion.getClass();

        com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge.sendGpuImageProcFrame(cast.proc.nativeHandle, frameHandle);
    }

    public static final void onImageAvailable(ImageDataOutput output, byte[] data, int width, int height) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(output, "output");
        // Outputs passed here must be IndexedOutput instances; index 0 goes to a FilterFragment
        // and any other index to a BrushLayer, so the data field must hold the matching type or
        // the cast fails.
        IndexedOutput indexedOutput = (IndexedOutput) output;
        int kind = indexedOutput.index;
        Object target = indexedOutput.data;
        // The output kind decides which receiver gets the RGBA pixels.
        switch (kind) {
            case 0:
                // A null frame is dropped without advancing frameIndex.
                if (data != null) {
                    FilterFragment fragment = (FilterFragment) target;
                    if (fragment.pixelBuffer == null) {
                        // The buffer is sized once at four bytes per pixel, so 1080 by 1920 gives
                        // 8,294,400 bytes; later frames reuse it, so they must be no larger than
                        // the first or put overflows.
                        fragment.pixelBuffer = ByteBuffer.allocate(width * height * 4);
                    }
                    ((Buffer) fragment.pixelBuffer).rewind();
                    // Rewinding before put makes the write start at offset zero, and rewinding
                    // after lets copyPixelsFromBuffer read from the start instead of from the end
                    // of the data.
                    fragment.pixelBuffer.put(data);
                    ((Buffer) fragment.pixelBuffer).rewind();
                    Bitmap previewBitmap = fragment.previewBitmap;
                    // A recycled bitmap cannot take pixels, so the copy is skipped, but the
                    // counter below still advances.
                    if (previewBitmap != null && !previewBitmap.isRecycled()) {
                        fragment.previewBitmap.copyPixelsFromBuffer(fragment.pixelBuffer);
                    }
                    // Schedule a refresh once the awaited frame has arrived.
                    if (fragment.previewBitmap != null && fragment.frameIndex == fragment.targetFrameIndex) {
                        Handler handler = fragment.handler;
                        if (handler != null) {
                            // Removing any pending message 1 before sending it again keeps at most
                            // one refresh queued, and it fires 100 ms after the latest matching
                            // frame.
                            handler.removeMessages(1);
                            fragment.handler.sendEmptyMessageDelayed(1, 100L);
                        }
                    }
                    // The counter goes up after the comparison, so with targetFrameIndex 2 the
                    // third non-null frame triggers the refresh.
                    fragment.frameIndex++;
                }
                break;
            default:
                {
                    BrushLayer layer = (BrushLayer) target;
                    // Once maskReady is set, the layer keeps its bitmap and ignores further
                    // frames; the buffer handling is the same as in the filter case.
                    if (!layer.maskReady && data != null) {
                        if (layer.pixelBuffer == null) {
                            layer.pixelBuffer = ByteBuffer.allocate(width * height * 4);
                        }
                        ((Buffer) layer.pixelBuffer).rewind();
                        layer.pixelBuffer.put(data);
                        ((Buffer) layer.pixelBuffer).rewind();
                        Bitmap bitmap = layer.sourceBitmap;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            layer.sourceBitmap.copyPixelsFromBuffer(layer.pixelBuffer);
                            // The layer is told of the update only when pixels were actually
                            // copied.
                            layer.onBitmapUpdated(layer.sourceBitmap);
                        }
                    }
                    break;
                }
        }
    }

    public static final void onTextureFrameWrapperReleased(SoftReference<?> softReference) {
        Companion.getClass();
        // Each reference callback rejects a null ref through Intrinsics before it reads the
        // referent.
        Intrinsics.checkNotNullParameter(softReference, "ref");
        softReference.get();
    }

    public static final void updateTexImageWhenRendering(SoftReference<?> softReference) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(softReference, "ref");
        softReference.get();
    }

    public static final void onNewTextureFrame(SoftReference<?> softReference, long timeStamp, int textureId, int width, int height) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(softReference, "ref");
        softReference.get();
    }

    public static final void onTextureIdDestroy(SoftReference<?> softReference, int textureId) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(softReference, "ref");
        softReference.get();
    }

    public static final void onAlgorithmReleased(Algorithm algorithm) {
        Companion.getClass();
        // A null algorithm is ignored; otherwise clearing active marks the Java object as
        // released.
        if (algorithm == null) {
            return;
        }
        algorithm.active = false;
    }

    public static final void onGpuImageProcGlPrepared(GpuImageProc gpuImageProc) {
        Companion.getClass();
        if (gpuImageProc == null) {
            return;
        }
        // Locks on the proc, so the wrap and the listener check run as one step against other code
        // synchronized on the same proc.
        synchronized (gpuImageProc) {
            // This must run on the thread whose EGL context is current, because
            // eglGetCurrentContext reads the calling thread's context; with no context bound it
            // returns EGL_NO_CONTEXT, not null.
            EGLContext currentEGLContext = EGL14.eglGetCurrentContext();
            Intrinsics.checkNotNullExpressionValue(currentEGLContext, "currentEGLContext");
            javax.microedition.khronos.egl.EGLContext eglContext = gpuImageProc.wrapEglContext(currentEGLContext);
            // The context is wrapped even when no listener is set; only the main-thread handoff is
            // skipped.
            if (gpuImageProc.listener == null) {
                return;
            }

            // Dispatchers.Main runs GpuReleaseContinuation on the UI thread with the proc and the
            // wrapped context; launch returns at once, so the lock is released before the
            // continuation runs.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GpuReleaseContinuation(gpuImageProc, eglContext, null));
        }
    }

    public static final void onGpuImageProcGlReleased(GpuImageProc gpuImageProc) {
        Companion.getClass();
    }

    public static final void onTextureIdCreated(SoftReference<?> softReference, int textureId) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(softReference, "ref");
        softReference.get();
    }
}
