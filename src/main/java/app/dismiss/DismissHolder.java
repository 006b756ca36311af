/*
 * Holds a single DismissFrameLayout, set at construction and never reassigned.
 */
package app.dismiss;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

public final class DismissHolder {
    public final DismissFrameLayout frame;

    public DismissHolder(DismissFrameLayout dismissFrameLayout) {
        this.frame = dismissFrameLayout;
    }
}
