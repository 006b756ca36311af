package app.shared;

import androidx.core.widget.NestedScrollView;

/**
 * Told by TimeScrollView of a scroll: the view and its new position.
 */
public interface SharedMarker {
    void onScrollChange(NestedScrollView v, int i);

}
