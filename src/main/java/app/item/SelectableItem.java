package app.item;

/**
 * A list entry with its position and whether it is checked.
 */
public class SelectableItem {
    public int position;
    public boolean checked;
}
