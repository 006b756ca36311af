package event;

/**
 * Posted when a sample picture (the picker's sample cell) is chosen; SelectFragment subscribes to
 * it.
 */
public final class SampleItemSelectedEvent {
}
