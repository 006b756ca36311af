package app.media.geo;

import app.coroutines.Continuation;
import app.queue.CoroutineScope;
import jc.PackageUtils;
import qd.Unit;
import vd.SuspendLambda;
import app.transform2.Combiner;

/**
 * Reloads owner.filterC from owner.videoList; holds only the owner, so every instance does
 * identical work.
 */
public final class ReloadFilterCLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;

    public ReloadFilterCLambda(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadFilterCLambda(this.owner, continuation);
    }

    @Override
    public final Object combine(Object scope, Object completion) {
        // Runs a fresh instance's body directly and returns its result.
        return ((ReloadFilterCLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PackageUtils.throwOnFailure(result);
        this.owner.filterC.load(this.owner.videoList);
        return Unit.INSTANCE;
    }
}
