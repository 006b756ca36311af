package actions;

/**
 * Hands an exit prompt the activity it belongs to (host), so that discarding can finish it.
 */
public final class ExitListener {
    public final int kind;
    public final Object host;

    public ExitListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
