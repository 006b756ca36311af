package app.callback;

/**
 * What taps on a media cell are reported to. Its one implementation is GalleryDelegate, and the
 * click listeners cast to it.
 */
public interface MediaClickCallbacks {
}
