package listener;

/**
 * The editor activity as the panels hold it; they cast it to SimpleEditorActivity for the callback
 * they work through.
 */
public interface EditorListener {
}
