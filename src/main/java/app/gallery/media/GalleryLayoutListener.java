/*
 * Re-lays out the host fragment's scroll-bar labels whenever the watched view's bottom edge
 * changes position.
 */
package app.gallery.media;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryLayoutListener implements View.OnLayoutChangeListener {
    public final BaseMediaFragment host;

    public GalleryLayoutListener(BaseMediaFragment baseFragment) {
        this.host = baseFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = BaseMediaFragment.DEFAULT_ORIENTATION;
        BaseMediaFragment baseFragment = this.host;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // Only react when the bottom edge moved
        if (i4 != i8) {
            // The new bottom is compared with the old bottom: a change from 1920 to 1800 triggers
            // this call, while a move of only the left, top or right edge does not.
            baseFragment.getScrollBar().layoutLabels();

        }
    }
}
