package app.scrollbar;

/**
 * Reads the position and the checked state of a list entry.
 */
public interface ScrollBarAnimator {
    int getPosition(Object obj);

    boolean isChecked(Object obj);
}
