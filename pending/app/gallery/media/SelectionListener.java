package app.gallery.media;

import app.dismiss.ItemSelectionListener;

public final class SelectionListener implements ItemSelectionListener {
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
}
