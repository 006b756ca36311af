/*
 * A coroutine body that runs the list held in a shared ObjectRef through the repository's metadata
 * loader and returns what loadMetadata produces. create passes the same holder to each new
 * instance, so every copy reads the list that is current when its body runs, not when it was
 * built.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.List;

public final class ListUpdateAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;
    /**
     * This holder is shared with the caller. Its element must be a List by the time the body runs,
     * or the cast throws.
     */
    public final ObjectRef listHolder;

    public ListUpdateAction(MediaRepository repository, Continuation completion, ObjectRef property) {
        super(2, completion);
        this.repository = repository;
        listHolder = property;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new ListUpdateAction(repository, completion, listHolder);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((ListUpdateAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The result is returned without changes. Its type depends on loadMetadata.
        Object updated = repository.albumNotifier
                .loadMetadata((List) listHolder.element);
        return updated;
    }
}
