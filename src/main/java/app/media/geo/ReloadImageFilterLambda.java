/*
 * Suspend lambda that hands the owner's imageList to imageFilter.load; combine builds a copy on
 * the given continuation and runs its body once, returning Unit.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class ReloadImageFilterLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;

    public ReloadImageFilterLambda(MediaRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadImageFilterLambda(this.owner, continuation);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // A first argument that is not a CoroutineScope makes the cast throw ClassCastException
        // before anything loads.
        return ((ReloadImageFilterLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Reads imageList when the body runs; the value load returns is not kept.
        this.owner.imageFilter.load(this.owner.imageList);
        return Unit.INSTANCE;
    }
}
