package app.dismiss;

/**
 * Told by a drag selection which item position becomes selected or deselected.
 */
public interface ItemSelectionListener {
    void onItemSelected(int position, boolean selected);
}
