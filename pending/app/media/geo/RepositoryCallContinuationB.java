/*
 * Holds the saved state of a MediaRepository.reloadLabeledImages call, with a repository and a
 * String kept between steps. i stores the result, sets label's sign bit, and calls
 * reloadLabeledImages again with nulls and itself.
 */
package app.media.geo;

public final class RepositoryCallContinuationB extends vd.c_2 {
    public MediaRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public RepositoryCallContinuationB(MediaRepository mediaRepository, td.d_2 continuation) {
        super(continuation);
        this.this$0 = mediaRepository;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reloadLabeledImages(null, null, this);
    }
}
