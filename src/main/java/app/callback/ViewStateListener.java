package app.callback;

/**
 * Marks a handler of a detail or album screen's view states (ViewActionDelegate).
 */
public interface ViewStateListener {
}
