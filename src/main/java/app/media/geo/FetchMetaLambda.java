/*
 * Suspend lambda that runs the owner's thumbnailLoader over videoList and hands the result back
 * through a shared ObjectRef. create passes the same ref to each copy, so the caller reads element
 * after combine returns.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class FetchMetaLambda extends SuspendLambda implements Combiner {
    public final ObjectRef block;
    public final MediaRepository owner;

    /**
     * Argument order is owner, continuation, ref; create keeps that order.
     */
    public FetchMetaLambda(MediaRepository owner, Continuation continuation, ObjectRef ResultRef) {
        super(2, continuation);
        this.block = ResultRef;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchMetaLambda(this.owner, continuation, this.block);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        FetchMetaLambda lambda = (FetchMetaLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped; combine always returns Unit, and the real output is
        // the ref's element.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.block.element = this.owner.thumbnailLoader.load(this.owner.videoList);
        return Unit.INSTANCE;
    }
}
