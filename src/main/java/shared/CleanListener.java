package shared;

/**
 * Listener of a cleaner category card (PhotosCleanView); taps are routed to it.
 */
public interface CleanListener {
}
