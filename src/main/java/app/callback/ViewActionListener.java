/*
 * Callback set for a view-driven action: binding a source view, a loading flag, lifecycle events
 * and optional click hooks.
 */
package app.callback;

import android.view.View;

public interface ViewActionListener {
    void bindView(View sourceView);

    void setLoading(boolean isLoading);

    void onCancel();

    void onRefresh();

    void onShow();

    void onHide();

    void onDismiss();

    void onReset();

    // Detail and cutout bottom-bar clicks (DispatchingClickListener 14, CutoutSelectBottomControlBar).
    default void onShareClick() {
    }

    /**
     * The default click hooks are empty, so implementers override only those they use.
     */
    default void onEditClick() {
    }

    default void onDeleteClick() {
    }

    default void onMoreClick(View view) {
    }
}
