package host;

/**
 * The activity that hosts the photo editor's panels (SimpleEditorActivity); a panel attaches to
 * its activity only when the activity is one.
 */
public interface EditorHost {
}
