package app.view;

/**
 * Receives the double taps of a detail page's zoomable image view.
 */
public interface ViewCallback {
}
