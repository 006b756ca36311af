/*
 * A coroutine body that calls the GpuImageProc's releaseCallback once with the stored EGLContext,
 * then clears it. create makes a fresh copy for a new continuation, and invoke runs that copy at
 * once. The callback must be set before this runs; a second run on the same proc finds null and
 * throws.
 */
package app.gpu;

import com.fenvaro.media.matrix.proc.GpuImageProc;

import javax.microedition.khronos.egl.EGLContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class GpuReleaseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EGLContext eglContext;

    public final GpuImageProc proc;

    public GpuReleaseContinuation(GpuImageProc proc, EGLContext eGLContext, Continuation continuation) {
        super(2, continuation);
        this.proc = proc;
        this.eglContext = eGLContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GpuReleaseContinuation(this.proc, this.eglContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GpuReleaseContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any callback runs.
        ResultKt.throwOnFailure(obj);
        GpuImageProc gpuProc = this.proc;
        Function1 textureRender = gpuProc.releaseCallback;
        Intrinsics.checkNotNull(textureRender);
        textureRender.invoke(this.eglContext);
        // Clearing after the call keeps the callback in place if it throws.
        gpuProc.releaseCallback = null;
        return Unit.INSTANCE;
    }
}
