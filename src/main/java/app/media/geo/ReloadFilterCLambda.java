/*
 * Suspend lambda that runs filterC.load over the owner's videoList; combine makes a copy on the
 * given continuation and executes it right away, returning Unit.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class ReloadFilterCLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;

    public ReloadFilterCLambda(MediaRepository owner, Continuation continuation) {
        // Arity 2 matches combine's two arguments, the scope and the continuation.
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadFilterCLambda(this.owner, continuation);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        return ((ReloadFilterCLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // videoList is read at run time, not when the lambda is built, so later changes to it are
        // seen.
        this.owner.filterC.load(this.owner.videoList);
        return Unit.INSTANCE;
    }
}
