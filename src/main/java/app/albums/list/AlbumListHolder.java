package app.albums.list;

import android.view.View;

import app.album.AlbumViewHolder;
import app.callback.ViewPositionListener;

/**
 * The plain album row of AlbumAdapter's list mode (the album picker's list): thumbnail, title and
 * count, bound by AlbumViewHolder.bind; tap and long press go to the listener.
 */
public final class AlbumListHolder extends AlbumViewHolder {
    public AlbumListHolder(View view, ViewPositionListener listener) {
        super(view, listener);
    }
}
