package app.media3;

/**
 * Marker of the shared helper instances of this package; it declares nothing.
 */
public interface AlbumUpdateListener {
}
