/*
 * Holds the saved state of a MediaRepository.scanPublicVideos call. i stores the incoming result,
 * sets the sign bit of label, and calls scanPublicVideos again with null arguments and this
 * object.
 */
package app.media.geo;

public final class RepositoryCallContinuation extends vd.c_2 {
    public MediaRepository L$0;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public RepositoryCallContinuation(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scanPublicVideos(null, null, this);
    }
}
