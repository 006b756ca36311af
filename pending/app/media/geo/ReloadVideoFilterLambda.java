package app.media.geo;

import app.coroutines.Continuation;
import app.queue.CoroutineScope;
import jc.PackageUtils;
import qd.Unit;
import vd.SuspendLambda;
import app.transform2.Combiner;

/**
 * Reloads owner.videoFilter from owner.imageList; holds only the owner, so every instance does
 * identical work.
 */
public final class ReloadVideoFilterLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;

    public ReloadVideoFilterLambda(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; the copy shares owner and binds the given continuation.
        return new ReloadVideoFilterLambda(this.owner, continuation);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        return ((ReloadVideoFilterLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PackageUtils.throwOnFailure(result);
        this.owner.videoFilter.load(this.owner.imageList);
        return Unit.INSTANCE;
    }
}
