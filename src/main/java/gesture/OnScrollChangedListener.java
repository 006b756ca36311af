package gesture;

/**
 * Listener for the editor's tool strip scroll (EditorScrollView.setOnScrollChangedListener); the
 * scroll view keeps none, so nothing is called on it.
 */
public interface OnScrollChangedListener {
}
