/*
 * Callbacks an editor host offers: show a message, refresh, give a label, report readiness.
 */
package app.editor;

public interface EditorHost {

    void showMessage(String message);

    void refresh();

    String getLabel();

    boolean isReady();
}
