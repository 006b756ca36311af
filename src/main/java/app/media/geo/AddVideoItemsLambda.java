/*
 * Suspend lambda that loads items through the owner's videoLoader and appends them to the list it
 * captured; combine makes a copy on the given continuation and runs it once.
 */
package app.media.geo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.transform2.Combiner;

public final class AddVideoItemsLambda extends SuspendLambda implements Combiner {
    public final MediaRepository owner;
    public final List list;

    public AddVideoItemsLambda(MediaRepository owner, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same owner and the same list object, so every run appends to one list.
        return new AddVideoItemsLambda(this.owner, this.list, continuation);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        return ((AddVideoItemsLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The loader gets a fresh empty ArrayList each run; throwOnFailure above first rethrows if
        // resumed with a failure.
        List load = this.owner.videoLoader.load(new ArrayList());
        return this.list.addAll(load);
    }
}
