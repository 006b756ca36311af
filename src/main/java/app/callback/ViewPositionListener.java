/*
 * Reports a view attached at a position, and later position changes.
 */
package app.callback;

import android.view.View;

public interface ViewPositionListener {

    void onViewAttached(View view, int position);

    void onPositionChanged(int position);
}
