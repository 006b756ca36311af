package app.select;

/**
 * Marker of the shared helper objects used by the media picker; it declares nothing.
 */
public interface MediaSelectFragment {
}
