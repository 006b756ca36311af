/*
 * Relays the end of a progress-reporting job back to the CutoutChildrenFragment it was built with,
 * which then leaves select mode and refetches its album; progress values and error codes are
 * received and dropped.
 */
package app.cutout;

import app.media.geo.ProgressListener;

public final class ControlBarListener implements ProgressListener {
    public final CutoutChildrenFragment fragment;

    public ControlBarListener(CutoutChildrenFragment cutoutChildrenFragment) {
        this.fragment = cutoutChildrenFragment;
    }

    @Override // app.media.geo.ProgressListener
    public final void onProgress(int value) {
    }

    @Override // app.media.geo.ProgressListener
    public final void onError(int value) {
    }

    @Override // app.media.geo.ProgressListener
    public final void onComplete() {
        this.fragment.onItemsUpdated();
    }
}
