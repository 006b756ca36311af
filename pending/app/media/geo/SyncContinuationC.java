/*
 * Holds the saved state of a MediaRepository.deleteAlbum call: the repository, an AlbumItem and a
 * kotlinx.coroutines.sync object. i stores the result, sets label's sign bit, and calls
 * deleteAlbum again with null and itself.
 */
package app.media.geo;

import app.media4.AlbumItem;

public final class SyncContinuationC extends vd.c_2 {
    public MediaRepository L$0;
    public AlbumItem L$1;
    public kotlinx.coroutines.sync.g_2 L$2;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public SyncContinuationC(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAlbum(null, this);
    }
}
