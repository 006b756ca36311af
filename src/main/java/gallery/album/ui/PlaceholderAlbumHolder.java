/*
 * Holds one album-list item view with no bound data or listeners.
 */
package gallery.album.ui;

import android.view.View;

import app.gallery.scroll.BaseViewHolder;

public final class PlaceholderAlbumHolder extends BaseViewHolder {
    public PlaceholderAlbumHolder(View view, int viewType) {
        super(view);
    }
}
