package app.gallery.media;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

import app.media4.MediaBase;

/**
 * Holds the fragment whose adapter list it watches.

 */
public final class HostRef implements AsyncListDiffer.ListListener<MediaBase> {
    public final BaseMediaFragment host;

    public HostRef(BaseMediaFragment baseFragment) {
        this.host = baseFragment;
    }

    /**
     * Registered on the adapter's differ: while the detail screen is open, a new list is handed on
     * to it again (the API-29 path of MediaAdapter.submitList does the same inline).
     */
    @Override
    public final void onCurrentListChanged(List<MediaBase> previousList, List<MediaBase> currentList) {
        if (host.isInDetail) {
            host.saveSelectedItem(null);
        }
    }
}
