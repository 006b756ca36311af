package app.media.geo;

import app.coroutines.Continuation;
import app.coroutines.jvm.SuspendLambda;
import app.lang.Unit;
import app.queue.CoroutineScope;
import app.ref.ObjectRef;
import app.transform2.Combiner;
import app.util.PackageUtils;

import java.util.List;

/**
 * Runs loadMetadata on the list held in listHolder and returns its result as this action's result.
 */
public final class ListUpdateAction extends SuspendLambda implements Combiner {
    public final DataRepository repository;
    public final ObjectRef listHolder;

    public ListUpdateAction(DataRepository repository, Continuation completion, ObjectRef property) {
        super(completion);
        this.repository = repository;
        listHolder = property;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        // Copies share one holder, so each run reads the list stored there at that moment.
        return new ListUpdateAction(repository, completion, listHolder);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((ListUpdateAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PackageUtils.throwOnFailure(obj);
        Object updated = repository.albumNotifier
                .loadMetadata((List) listHolder.value);
        return updated;
    }
}
