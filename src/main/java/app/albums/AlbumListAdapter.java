/*
 * Backs a recycler adapter with an in-memory album list: setAlbums replaces the whole list and
 * then signals a data change, getItemCount reports its size, and getAlbum (and getItem, which
 * forwards to it) reads one position.
 */
package app.albums;

import app.gallery.scroll.RecyclerAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.media4.AlbumItem;

public abstract class AlbumListAdapter extends RecyclerAdapterHelper {
    public final ArrayList albums = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.albums.size();
    }

    public final AlbumItem getAlbum(int i) {
        ArrayList arrayList = this.albums;
        // Negative or out-of-range positions, including any position on an empty list, give null
        // instead of throwing.
        return (arrayList.isEmpty() || i < 0 || i >= arrayList.size()) ? null : (AlbumItem) arrayList.get(i);
    }

    public final void setAlbums(List list) {
        Intrinsics.checkNotNullParameter(list, "albumList");
        this.albums.clear();
        this.albums.addAll(list);
        notifyDataChanged();
    }

    /** The album delegates' name for getAlbum (ViewActionDelegate). */
    public final AlbumItem getItem(int i) {
        return getAlbum(i);
    }
}
