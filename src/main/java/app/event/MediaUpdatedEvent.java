package app.event;

/**
 * Posted when the media on the device changed (items cleaned, deleted, moved); lists reload.
 */
public final class MediaUpdatedEvent {
}
