package app.editor;

/**
 * Marks a handler of the detail screen's editing actions (ViewActionDelegate).
 */
public interface EditorActionListener {
}
