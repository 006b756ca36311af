/*
 * Suspend lambda that runs the owner's imageLoader over imageList and stores the result in a
 * caller-supplied ObjectRef; every copy made by create shares that ref, so the result outlives the
 * lambda.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class FetchStateLambda extends SuspendLambda implements Combiner {
    public final ObjectRef block;

    public final MediaRepository owner;

    public FetchStateLambda(MediaRepository owner, Continuation continuation, ObjectRef ResultRef) {
        super(2, continuation);
        this.block = ResultRef;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchStateLambda(this.owner, continuation, this.block);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        FetchStateLambda lambda = (FetchStateLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // combine runs the body synchronously and returns Unit whatever the body yields.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Overwrites element on each run, so only the latest load stays visible to the holder of
        // the ref.
        this.block.element = this.owner.imageLoader.load(this.owner.imageList);
        return Unit.INSTANCE;
    }
}
