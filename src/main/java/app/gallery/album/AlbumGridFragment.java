/*
 * Album child fragment whose only change is returning layout type 1.
 */
package app.gallery.album;

import app.album3.AlbumChildFragment;

public final class AlbumGridFragment
extends AlbumChildFragment {
    @Override
    public final int getLayoutType() {
        return 1;
    }
}
