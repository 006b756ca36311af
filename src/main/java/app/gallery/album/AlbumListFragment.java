/*
 * Recycle-bin fragment variant whose only change is returning layout type 1.
 */
package app.gallery.album;

import app.album3.RecycleBinFragment;

public final class AlbumListFragment
extends RecycleBinFragment {
    @Override
    public final int getLayoutType() {
        return 1;
    }
}
