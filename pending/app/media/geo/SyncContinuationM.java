/*
 * Holds the saved state of a MediaRepository.syncWithTimer call: the repository and a
 * kotlinx.coroutines.sync object. i stores the result, sets label's sign bit, and calls the static
 * syncWithTimer with its repository and itself.
 */
package app.media.geo;

public final class SyncContinuationM extends vd.c_2 {
    public MediaRepository L$0;
    public kotlinx.coroutines.sync.b_2 L$1;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public SyncContinuationM(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaRepository.syncWithTimer(this.this$0, this);
    }
}
