/*
 * Holds the paused state of DataRepository.refreshSources between resumptions. Resuming stores the
 * result and sets the sign bit of label, then calls refreshSources again with this same object so
 * it can carry on from its saved step.
 */
package app.media.geo;

import app.coroutines.Continuation;
import app.coroutines.jvm.ContinuationImpl;

public final class ResumeRepositoryContinuation extends ContinuationImpl {
    public Object state;
    public Object result;
    public int label;
    public final DataRepository repository;
    public kotlinx.coroutines.sync.g_2 mutex;

    public ResumeRepositoryContinuation(DataRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return repository.refreshSources(this);
    }
}
