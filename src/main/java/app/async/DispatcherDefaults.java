package app.async;

/**
 * The shared default dispatcher.
 */
public final class DispatcherDefaults {
    public static final Dispatcher dispatcher = new Dispatcher();

    private DispatcherDefaults() {
    }
}
