package event;

/**
 * Posted when a grid page is destroyed, so the other pages set their exit shared-element
 * callback on the activity again.
 */
public final class RefreshSharedElementEvent {
}
