package app.editor;

/**
 * Marks a handler of the detail screen's editing actions (ViewActionDelegate): the bottom bar's
 * favourite, copy, info and move actions.
 */
public interface EditorActionListener {
    default void onFavoriteClick(boolean favorite) {
    }

    default void onCopyClick() {
    }

    default void onInfoClick() {
    }

    default void onMoveClick() {
    }
}
