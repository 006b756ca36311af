package base;

/**
 * Stand-in for Play services' base client (as the app's build names it). No Play services on this
 * machine: it keeps what it is given and never connects.
 */
public abstract class ClientBase {
    public final Object settings;
    public final int flags;

    protected ClientBase(Object settings, int flags) {
        this.settings = settings;
        this.flags = flags;
    }
}
