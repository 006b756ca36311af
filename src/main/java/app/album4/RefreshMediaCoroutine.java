/*
 * Coroutine body that MediaManager.onCleared launches to pass the clear on to the manager's
 * repository, so that the caller returns before the repository's onCleared runs.
 */
package app.album4;

import kotlin.coroutines.Continuation;
import app.media.geo.MediaRepository;
import kotlinx.coroutines.CoroutineScope;
import app.transform2.Combiner;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

public final class RefreshMediaCoroutine extends SuspendLambda implements Combiner {
    public final MediaManager manager;
    public RefreshMediaCoroutine(MediaManager manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshMediaCoroutine(this.manager, completion);
    }
    @Override
    public final Object combine(Object scope, Object completion) {
        // Unlike the database init block, the body's result is dropped and Unit goes back to the
        // caller.
        RefreshMediaCoroutine coroutine = (RefreshMediaCoroutine) create(((CoroutineScope) scope), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resume value carries a failure, before the repository is touched.
        ResultKt.throwOnFailure(object);
        MediaManager manager = this.manager;
        MediaRepository mediaRepository = manager.repository;
        mediaRepository.onCleared();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
