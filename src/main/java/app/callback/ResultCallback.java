package app.callback;

/**
 * Marker of the shared helper objects that report results; it declares nothing.
 */
public interface ResultCallback {
}
