package app.delegate;

import app.gallery.scroll.SpanSizeProvider;

/**
 * Every position spans two columns, which is a full row in the fragment's two-column grid.
 */
public final class TwoSpanSizeLookup extends SpanSizeProvider {
    @Override
    public final int getSpanSize(int pos) {
        return 2;
    }
}
