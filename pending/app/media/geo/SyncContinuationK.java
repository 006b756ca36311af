/*
 * Holds the saved state of a MediaRepository.deleteMediaItems call: the repository, a List, a
 * MediaChangeSet and a kotlinx.coroutines.sync object. i stores the result, sets label's sign bit,
 * and calls deleteMediaItems again with nulls and itself.
 */
package app.media.geo;

import java.util.List;

public final class SyncContinuationK extends vd.c_2 {
    public int label;
    public MediaRepository L$0;
    public List L$1;
    public MediaChangeSet L$2;
    public kotlinx.coroutines.sync.g_2 L$3;
    public Object result;
    public final MediaRepository this$0;

    public SyncContinuationK(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteMediaItems(null, null, this);
    }
}
