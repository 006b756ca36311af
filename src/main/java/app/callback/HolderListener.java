package app.callback;

/**
 * The listener a media grid cell is built with. Its one implementation is GalleryDelegate, and the
 * cells cast to it for thumbnails, selection state and clicks.
 */
public interface HolderListener {
}
