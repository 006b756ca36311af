package app.view;

/**
 * Receives the double taps of a detail page's zoomable image view.
 */
public interface ViewCallback {
    /** The image was double-tapped (the view zooms in or out on it at the same time). */
    void onDoubleTapClick();
}
