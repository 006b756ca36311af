package app.gallery.scroll;

import android.view.View;

/**
 * A page with a view that fades in and out (AnimatorUpdateHandler drives its alpha).
 */
public interface SaturationFilter {
    View getFadeView();
}
