package app.event;

/**
 * Carries the shortest video length, in milliseconds, that the picker preview may select.
 */
public final class MinVideoDurationEvent {
    public final long duration;

    public MinVideoDurationEvent(long duration) {
        this.duration = duration;
    }
}
