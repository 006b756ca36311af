package items;

import android.graphics.Bitmap;

import editor.model.FilterItem;

/**
 * One cell of the filter strip as the strip's loader builds it (its LUT icon and preview); the
 * strip's adapter reads it as a FilterItem.
 */
public final class FilterResult extends FilterItem {
    public FilterResult(int lut, Bitmap preview) {
        super(lut, preview);
    }
}
