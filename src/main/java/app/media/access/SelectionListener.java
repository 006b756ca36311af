package app.media.access;

import android.view.View;

/**
 * Taps on the cells of a media grid: the cell's view and its adapter position.
 */
public interface SelectionListener {
    void onItemClick(View view, int position);

    void onPositionChanged(int position);
}
