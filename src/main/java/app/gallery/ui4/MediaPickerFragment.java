package app.gallery.ui4;

import app.album3.AlbumChangeListener;
import app.album3.AlbumChildFragment;
import app.media4.SearchResultItem;

/**
 * The full-screen grid of one search result (a date, a place or a text match), opened from the
 * result list or its "more" button (SearchResultFragment.showMoreFragment) with the search's
 * arguments. The result comes from the activity's MediaViewModel.errorState, where the list put it
 * just before showing this page; AlbumChangeListener mode 1 copies its media into items, the grid,
 * the title and the image/video subtitle.
 */
public class MediaPickerFragment extends AlbumChildFragment {
    /** Read by AlbumChangeListener mode 1. */
    public static final int MODE_ALL = 0;

    /** The result shown; null until the first one arrives. */
    public SearchResultItem selectedAlbum;

    public final AlbumChangeListener resultListener = new AlbumChangeListener(1, this);

    @Override
    public void addDataObserver() {
        getViewModel4().errorState.observeForever(this.resultListener);
    }

    @Override
    public void removeDataObserver() {
        getViewModel4().errorState.removeObserver(this.resultListener);
    }
}
