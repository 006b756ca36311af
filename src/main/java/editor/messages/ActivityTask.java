package editor.messages;

/**
 * A task bound to the editor activity (kind 18, owner SimpleEditorActivity.activityTask); the
 * activity keeps it for its lifetime.
 */
public final class ActivityTask {
    public final int kind;
    public final Object owner;

    public ActivityTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
