/*
 * Holds the saved state of a MediaRepository.insertAlbumItem call: the repository, an AlbumItem, a
 * String, a MediaChangeSet and a kotlinx.coroutines.sync object. i stores the result, sets label's
 * sign bit, and calls insertAlbumItem again with three nulls and itself.
 */
package app.media.geo;

import app.media4.AlbumItem;

public final class SyncContinuationJ extends vd.c_2 {
    public int label;
    public MediaRepository L$0;
    public AlbumItem L$1;
    public String L$2;
    public MediaChangeSet L$3;
    public kotlinx.coroutines.sync.b_2 L$4;
    public Object result;
    public final MediaRepository this$0;

    public SyncContinuationJ(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertAlbumItem(null, null, null, this);
    }
}
