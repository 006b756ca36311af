package app.event;

/**
 * Posted when the detail activity pauses, so its video pages can pause with it.
 */
public final class ActivityPauseEvent {
}
