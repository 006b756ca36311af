/*
 * Holds the saved state of a MediaRepository.markMediaTrashed call: the repository, a List and a
 * kotlinx.coroutines.sync object. i stores the result, sets label's sign bit, and calls
 * markMediaTrashed again with null and itself.
 */
package app.media.geo;

import java.util.List;

public final class SyncContinuationE extends vd.c_2 {
    public MediaRepository L$0;
    public List L$1;
    public kotlinx.coroutines.sync.g_2 L$2;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public SyncContinuationE(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.markMediaTrashed(null, this);
    }
}
