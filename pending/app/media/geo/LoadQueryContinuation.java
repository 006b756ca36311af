/*
 * Holds one paused run of MediaRepository.incrementClickTimes with its item and mutex;
 * invokeSuspend records the resumed value, flags the resume and re-enters incrementClickTimes.
 */
package app.media.geo;

import app.coroutines.Continuation;
import app.media4.MediaItem;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class LoadQueryContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public MediaItem query;
    public Mutex mutex;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    public LoadQueryContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 without touching the rest; 0 becomes Integer.MIN_VALUE itself.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.incrementClickTimes(null, this);
    }
}
