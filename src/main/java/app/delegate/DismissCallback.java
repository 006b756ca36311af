package app.delegate;

import java.util.List;

/**
 * Results of the background move, delete and restore jobs, handed back to the screen that started
 * them (ViewActionDelegate).
 */
public interface DismissCallback {
    /** oldList holds the items as they were, newList the items at their new place. */
    void onMoved(List oldList, List newList);

    void onDeleted(List mediaList);

    void onRestored(List mediaList);
}
