/*
 * Holds one paused run of MediaRepository.updateAlbumItems, keeping its listener, list, name and
 * mutex in public fields between suspensions; on resume it stores the result and calls
 * updateAlbumItems again.
 */
package app.media.geo;

import app.coroutines.Continuation;
import java.util.List;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class LoadNamedContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public ProgressListener listener;
    public List items;
    public String name;
    public Mutex mutex;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    public LoadNamedContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit only, lower bits kept: 2 becomes 0x80000002.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.updateAlbumItems(null, null, null, this);
    }
}
