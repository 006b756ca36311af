package app.callback;

/**
 * The listener a media grid cell is built with. Its one implementation is GalleryDelegate, and the
 * cells cast to it for thumbnails, selection state and clicks.
 * Every HolderListener is also the MediaClickCallbacks of its cell (DispatchingClickListener reads
 * one as the other).
 */
public interface HolderListener extends MediaClickCallbacks {
}
