/*
 * Holds the saved state of a MediaRepository.loadRange call: the repository, a
 * kotlinx.coroutines.sync object and two ints. i stores the result, sets label's sign bit, and
 * calls loadRange again with zeros and itself.
 */
package app.media.geo;

public final class SyncContinuationB extends vd.c_2 {
    public int label;
    public MediaRepository L$0;
    public kotlinx.coroutines.sync.g_2 L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public final MediaRepository this$0;

    public SyncContinuationB(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadRange(0, 0, this);
    }
}
