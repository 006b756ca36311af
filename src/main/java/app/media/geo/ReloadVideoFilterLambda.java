/*
 * Suspend lambda that runs the owner's videoFilter over imageList; combine creates a copy on the
 * given continuation and runs its body at once, returning Unit.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class ReloadVideoFilterLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;

    public ReloadVideoFilterLambda(MediaRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadVideoFilterLambda(this.owner, continuation);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Casts its arguments to CoroutineScope and Continuation, so other types throw
        // ClassCastException.
        return ((ReloadVideoFilterLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The list passed here is imageList, read when the body runs; load's return value is
        // dropped.
        this.owner.videoFilter.load(this.owner.imageList);
        return Unit.INSTANCE;
    }
}
