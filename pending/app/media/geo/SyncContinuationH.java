/*
 * Holds the saved state of a MediaRepository.moveAlbumItems call: the repository, a String, a
 * List, a MediaChangeSet and a kotlinx.coroutines.sync object. i stores the result, sets label's
 * sign bit, and calls moveAlbumItems again with three nulls and itself.
 */
package app.media.geo;

import java.util.List;

public final class SyncContinuationH extends vd.c_2 {
    public int label;
    public MediaRepository L$0;
    public String L$1;
    public List L$2;
    public MediaChangeSet L$3;
    public kotlinx.coroutines.sync.g_2 L$4;
    public Object result;
    public final MediaRepository this$0;

    public SyncContinuationH(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.moveAlbumItems(null, null, null, this);
    }
}
