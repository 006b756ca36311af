package app.media.access;

/**
 * Receiver of the album selection bar's actions (SelectAlbumControlBar.mCallback); the albums
 * page's ItemHolder is the implementation, through which the bar reaches the page.
 */
public interface Callback {
}
