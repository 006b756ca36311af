package app.event;

/**
 * Posted after the picker's camera shot was scanned: the pickers switch back to the first album
 * (the recent one), where the new photo shows.
 */
public final class RestoreRecentEvent {
}
