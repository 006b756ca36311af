package app.gallery.media;

import app.dismiss.ItemSelectionListener;
import app.dismiss.ScaleListener;

public final class SelectionListener implements ItemSelectionListener, ScaleListener {
    public final BaseMediaFragment host;

    public SelectionListener(BaseMediaFragment baseFragment) {
        this.host = baseFragment;
    }

    public void onItemSelected(int i, boolean z) {
        int i2 = BaseMediaFragment.DEFAULT_ORIENTATION;
        BaseMediaFragment baseFragment = this.host;
        // Deselection always goes through; a new selection is dropped when checkSelectionLimit
        // returns true.
        if (!z || !baseFragment.checkSelectionLimit()) {
            baseFragment.setItemSelected(i, z);
        }
    }

    @Override
    public void onScaleBegin() {
        this.host.onPinchStart();
    }

    /**
     * The grids that hand this listener to their recycler view (createScaleListener) change their
     * column count with the pinch, as the default ZoomScaleListener does.
     */
    @Override
    public void onScale(float scaleFactor) {
        this.host.onPinch(scaleFactor);
    }

}
