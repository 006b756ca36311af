/*
 * Holds the saved state of a MediaRepository.countByType call: an int, an AlbumSummary and a
 * kotlinx.coroutines.sync object. i stores the result, sets label's sign bit, and calls
 * countByType again with zero and itself.
 */
package app.media.geo;

import album.AlbumSummary;

public final class SyncContinuationD extends vd.c_2 {
    public int I$0;
    public AlbumSummary L$0;
    public kotlinx.coroutines.sync.g_2 L$1;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public SyncContinuationD(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countByType(0, this);
    }
}
