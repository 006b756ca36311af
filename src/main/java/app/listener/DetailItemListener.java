package app.listener;

/**
 * Marks the detail page that a video view reports its measured size to.
 */
public interface DetailItemListener {
}
