package app.event;

/**
 * Posted when the detail activity restarts, so a video page paused by it can play again.
 */
public final class ActivityRestartEvent {
}
