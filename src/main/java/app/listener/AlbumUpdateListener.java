package app.listener;

/**
 * Marker shared by the function-like interfaces of app.transform2; it declares nothing.
 */
public interface AlbumUpdateListener {
}
