package app.gallery.ui4;

import app.album3.AlbumChangeListener;
import app.album3.AlbumChildFragment;

/**
 * The media grid inside the search result page (SearchResultFragment's
 * item_search_result_container, with the search's arguments): the items whose text matches the
 * search, which reach it through GallerySharedState.state; AlbumChangeListener mode 2 shows that
 * list as it is.
 */
public class MediaBrowserFragment extends AlbumChildFragment {
    /** Read by AlbumChangeListener mode 2. */
    public static final int DEFAULT_MODE = 0;

    public final AlbumChangeListener listListener = new AlbumChangeListener(2, this);

    @Override
    public void addDataObserver() {
        GallerySharedState.state.observeForever(this.listListener);
    }

    @Override
    public void removeDataObserver() {
        GallerySharedState.state.removeObserver(this.listListener);
    }
}
