/*
 * Gives every position both spans of a two-span grid, so each item occupies a full row.
 */
package app.delegate;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TwoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int pos) {
        return 2;
    }
}
