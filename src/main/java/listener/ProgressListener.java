package listener;

/**
 * Receives the playback position of a detail page's video. The player hands position and
 * duration to the page that holds this listener (a detail page's FragmentWrapper).
 */
public interface ProgressListener {
    /** Position and duration in milliseconds of the video playing on the listener's page. */
    default void onPositionChanged(long position, long duration) {
    }
}
