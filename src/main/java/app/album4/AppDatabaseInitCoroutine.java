/*
 * Suspendable block that returns the process-wide MediaManager, creating it on first run with the
 * context it was given. It has the two-argument coroutine lambda shape: combine builds a fresh
 * copy through create and runs its body at once, and the body's result is the manager.
 */
package app.album4;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.transform2.Combiner;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabaseInitCoroutine extends SuspendLambda implements Combiner {
    public final Context context;
    public AppDatabaseInitCoroutine(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppDatabaseInitCoroutine(this.context, completion);
    }
    @Override
    public final Object combine(Object scope, Object completion) {
        // Each call runs on a new copy bound to the given continuation. The scope argument must be
        // a CoroutineScope, or the cast throws.
        AppDatabaseInitCoroutine coroutine = (AppDatabaseInitCoroutine) create(((CoroutineScope) scope), (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // lazily creates the shared MediaManager
        if (MediaManager.instance == null) {
            Context context = this.context;
            synchronized (MediaManager.class) {
                // Checked again under the class lock, so two callers that both pass the first
                // check still build only one manager.
                if (MediaManager.instance == null) {
                    MediaManager.instance = new MediaManager(context);
                }
            }
        }

        MediaManager mediaManager = MediaManager.instance;

        Intrinsics.checkNotNull(mediaManager);
        return mediaManager;
    }
}
