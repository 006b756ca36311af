package gallery.detail;

/**
 * The party a save to the gallery (MediaSaver, SaveBitmapToGallery) is done for. The savers hold
 * it with the request; it declares nothing of its own.
 */
public interface SaveListener {
}
