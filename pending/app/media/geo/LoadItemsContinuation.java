/*
 * Holds one paused run of MediaRepository.markFavorites: the public fields keep that run's values
 * between suspensions, and invokeSuspend stores the resumed result and calls markFavorites again
 * with this object.
 */
package app.media.geo;

import app.coroutines.Continuation;
import java.util.List;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class LoadItemsContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public List items;
    public Mutex mutex;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    public LoadItemsContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; a stateFlags of 1 becomes 0x80000001.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.markFavorites(null, this);
    }
}
