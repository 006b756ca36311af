package event;

/**
 * Posted when the editor returns straight to the home screen; open detail states end.
 */
public final class EditorGoHomeEvent {
}
