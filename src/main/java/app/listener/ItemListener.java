package app.listener;

/**
 * Receives the load events of a detail page's zoomable image view.
 */
public interface ItemListener {
}
