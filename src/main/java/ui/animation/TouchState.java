package ui.animation;

/**
 * The image layer's remembered choices (kind 1, owner unused): position is the selected filter of
 * the filter strip, handed back to the filter panel when it opens again.
 */
public final class TouchState {
    public final int kind;
    public final Object owner;
    public int position;

    public TouchState(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
