package app.gallery.media;

import app.dismiss.ScaleListener;

/**
 * Pinch listener of a media grid: a finished pinch changes the grid's column count.
 */
public final class ZoomScaleListener implements ScaleListener {
    public final BaseMediaFragment host;

    public ZoomScaleListener(BaseMediaFragment host) {
        this.host = host;
    }

    @Override
    public final void onScaleBegin() {
        host.onPinchStart();
    }

    @Override
    public final void onScale(float scaleFactor) {
        host.onPinch(scaleFactor);
    }
}
