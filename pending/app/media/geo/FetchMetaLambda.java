package app.media.geo;

import app.coroutines.Continuation;
import app.queue.CoroutineScope;
import ae.ResultRef;
import jc.PackageUtils;
import qd.Unit;
import vd.SuspendLambda;
import app.transform2.Combiner;

/**
 * Loads owner.videoList through owner.thumbnailLoader; the result goes to the shared ResultRef
 * block.
 */
public final class FetchMetaLambda extends SuspendLambda implements Combiner {
    public final ResultRef block;
    public final MediaRepository owner;

    public FetchMetaLambda(MediaRepository owner, Continuation continuation, ResultRef ResultRef) {
        super(continuation);
        this.block = ResultRef;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchMetaLambda(this.owner, continuation, this.block);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // Copies share the block, so the last run overwrites earlier results; combine returns Unit
        // whatever the body yields.
        FetchMetaLambda lambda = (FetchMetaLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PackageUtils.throwOnFailure(obj);
        this.block.result = this.owner.thumbnailLoader.load(this.owner.videoList);
        return Unit.INSTANCE;
    }
}
