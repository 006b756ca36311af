package app.callback;

import android.view.View;

/**
 * Marks a handler of a detail or album screen's view states (ViewActionDelegate): a row tapped or
 * long-pressed.
 */
public interface ViewStateListener {
    default void onItemClick(View view, int position) {
    }

    default void onItemLongClick(int position) {
    }
}
