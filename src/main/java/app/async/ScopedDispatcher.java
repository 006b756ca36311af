package app.async;

/**
 * A dispatcher limited to one scope, running on the given parent dispatcher.
 */
public class ScopedDispatcher extends Dispatcher {
    public final Dispatcher parent;

    public ScopedDispatcher(Dispatcher parent) {
        this.parent = parent;
    }
}
