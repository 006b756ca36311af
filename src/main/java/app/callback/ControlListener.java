package app.callback;

/**
 * What a ControlDialog runs on confirm: the target, and the kind that tells how to call it
 * (kinds 0 to 3: a HeaderCallback, any other kind: a Transformer given the answer).
 */
public class ControlListener {
    public final Object target;
    public final int kind;

    public ControlListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
