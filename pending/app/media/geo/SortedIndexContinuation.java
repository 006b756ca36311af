/*
 * Holds one paused run of MediaRepository.getSortedIndex, keeping its listener, mutex and page
 * index between suspensions; invokeSuspend stores the resumed value and re-enters getSortedIndex.
 */
package app.media.geo;

import app.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class SortedIndexContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public ProgressListener sourceRef;
    public Mutex mutex;
    public int pageIndex;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    public SortedIndexContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark as resumed so the state machine continues from its saved label
        this.stateFlags |= Integer.MIN_VALUE;
        // The return value, a final result or the suspension marker, goes straight back to the
        // caller of invokeSuspend.
        return owner.getSortedIndex(0, null, this);
    }
}
