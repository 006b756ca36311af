/*
 * A coroutine body that reads the stored public videos, runs them through the repository's
 * metadata loader, and reports the result to the loader's contract as appended items. combine
 * builds a fresh instance bound to the given continuation and runs its body at once with Unit, so
 * each call does one full reload.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.adapter.MediaDao2;
import kotlin.Unit;
import app.media.scan.MetadataLoader;
import kotlinx.coroutines.CoroutineScope;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.List;

public final class ImageListRefreshAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;

    public ImageListRefreshAction(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new ImageListRefreshAction(repository, completion);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((ImageListRefreshAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MetadataLoader loader = repository.albumNotifier;
        List<Object> input = new ArrayList<>();
        // The DAO rows are copied into a new list before loadMetadata reads them.
        input.addAll(((MediaDao2) loader.store).getPublicVideos());
        // The cast means loadMetadata must return an ArrayList here, or a ClassCastException stops
        // the reload before onAppended runs.
        loader.contract.onAppended((ArrayList)
                loader.loadMetadata(input));
        return Unit.INSTANCE;
    }
}
