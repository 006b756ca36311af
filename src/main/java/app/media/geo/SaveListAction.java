/*
 * A coroutine body that hands the list held in a shared ObjectRef to the repository's
 * MediaListWriter and returns that same list. create passes the same holder on, so the write uses
 * whatever list the holder has when the body runs.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.sync.MediaListWriter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.List;

public final class SaveListAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;
    /**
     * This holder is shared with the caller. Its element must hold a List when invokeSuspend runs.
     */
    public final ObjectRef listHolder;

    public SaveListAction(MediaRepository repository, Continuation completion, ObjectRef property) {
        super(2, completion);
        this.repository = repository;
        listHolder = property;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new SaveListAction(repository, completion, listHolder);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((SaveListAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaListWriter writer = repository.bucketLoader;
        List items = (List) listHolder.element;
        writer.write(items);
        // The list is returned as is, so the caller can keep using it after the write.
        return items;
    }
}
