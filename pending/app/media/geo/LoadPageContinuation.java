/*
 * Holds one paused run of MediaRepository.updateMediaItem with its item, key and mutex;
 * invokeSuspend records the resumed value and re-enters updateMediaItem with this object.
 */
package app.media.geo;

import app.coroutines.Continuation;
import app.media4.MediaItem;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public MediaItem query;
    public Mutex mutex;
    public Object result;
    public String key;
    public int stateFlags;

    public final MediaRepository owner;

    public LoadPageContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // Whatever updateMediaItem returns, a final value or the suspension marker, goes back
        // unchanged to the caller of invokeSuspend.
        return owner.updateMediaItem(null, null, this);
    }
}
