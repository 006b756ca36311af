/*
 * Holds the saved state of a MediaRepository.updateItemMetadata call: the repository, a MediaItem,
 * two Strings and a kotlinx.coroutines.sync object. i stores the result, sets label's sign bit,
 * and calls updateItemMetadata again with three nulls and itself.
 */
package app.media.geo;

import app.media4.MediaItem;

public final class SyncContinuationL extends vd.c_2 {
    public int label;
    public MediaRepository L$0;
    public MediaItem L$1;
    public String L$2;
    public String L$3;
    public kotlinx.coroutines.sync.g_2 L$4;
    public Object result;
    public final MediaRepository this$0;

    public SyncContinuationL(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateItemMetadata(null, null, null, this);
    }
}
