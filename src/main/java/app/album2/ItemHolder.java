/*
 * An access Callback that only keeps the album list fragment it was built with.
 */
package app.album2;

import app.media.access.Callback;

public final class ItemHolder implements Callback {
    public final AlbumListFragment fragment;

    public ItemHolder(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }
}
