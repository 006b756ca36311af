/*
 * Holds one paused run of MediaRepository.moveToAlbum, keeping its listener, target album, list
 * and mutex between suspensions; resuming stores the value and calls moveToAlbum again with this
 * object.
 */
package app.media.geo;

import app.coroutines.Continuation;
import app.media4.AlbumItem;
import java.util.List;
import kotlinx.coroutines.sync.Mutex;
import vd.ContinuationImpl;

public final class LoadRequestContinuation extends ContinuationImpl {
    public MediaRepository repoRef;
    public ProgressListener listener;
    public AlbumItem request;
    public List items;
    public Mutex mutex;
    public Object result;
    public int stateFlags;

    public final MediaRepository owner;

    public LoadRequestContinuation(MediaRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bitwise OR keeps the lower bits; 3 becomes 0x80000003, a negative int.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.moveToAlbum(null, null, null, this);
    }
}
