package app.common;

/**
 * Told of the events of an image load.
 */
public interface ImageEventListener {
}
