/*
 * Holds one paused run of MediaRepository.applyChanges, keeping its listener, list, flag and mutex
 * between suspensions; resuming stores the value and calls applyChanges again with this
 * continuation.
 */
package app.media.geo;

import app.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import java.util.List;
import vd.ContinuationImpl;

public final class LoadPagesContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public ProgressListener listener;
    public List items;
    public Mutex mutex;
    public boolean flag;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    /**
     * The completion passed to super receives the final result of applyChanges.
     */
    public LoadPagesContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.applyChanges(null, false, null, this);
    }
}
