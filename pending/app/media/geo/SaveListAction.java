package app.media.geo;

import app.coroutines.Continuation;
import app.coroutines.jvm.SuspendLambda;
import app.lang.Unit;
import app.media.sync.MediaListWriter;
import app.queue.CoroutineScope;
import app.ref.ObjectRef;
import app.transform2.Combiner;
import app.util.PackageUtils;

import java.util.List;

/**
 * Writes the list held in listHolder through bucketLoader and returns that same list.
 */
public final class SaveListAction extends SuspendLambda implements Combiner {
    public final DataRepository repository;
    public final ObjectRef listHolder;

    public SaveListAction(DataRepository repository, Continuation completion, ObjectRef property) {
        super(completion);
        this.repository = repository;
        listHolder = property;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        // Copies share one holder, so each run sees the latest value stored there.
        return new SaveListAction(repository, completion, listHolder);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((SaveListAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PackageUtils.throwOnFailure(obj);
        MediaListWriter writer = repository.bucketLoader;
        // Read when the action runs, not at construction; a null value is passed straight to
        // write.
        List items = (List) listHolder.value;
        writer.write(items);
        return items;
    }
}
