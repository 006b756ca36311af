package app.album.picker;

import android.content.Context;

import app.media4.AlbumItem;
import gallery.select.MediaSelectFragment;

/**
 * The album picker's child page: the media of one album as a select grid (MediaSelectFragment),
 * shown over the album list when an album is tapped (ViewActionDelegate). The picker hands it
 * the album and media type; a later tap on another album reloads it in place.
 */
public class SelectListFragment extends MediaSelectFragment {
    /** The album whose media are listed. */
    public AlbumItem album;
    /** Index of the album in the picker's list; -1 when opened from the picker. */
    public int albumIndex = -1;
    /** 1 = several items may be selected (GalleryDelegate kind 0 reads it). */
    public int selectMode = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (album != null) {
            selectedAlbum = album;
        }
    }

    /** Shows the album and media type set since the last load. */
    public void reload() {
        selectedAlbum = album;
        if (isAdded()) {
            refreshData();
        }
    }
}
