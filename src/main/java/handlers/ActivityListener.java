package handlers;

/**
 * A listener bound to the editor activity (kind 20, owner SimpleEditorActivity.activityListener);
 * the activity keeps it for its lifetime.
 */
public final class ActivityListener {
    public final int kind;
    public final Object owner;

    public ActivityListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
