package data;

import android.content.Context;

import encoding.ImageEncoder;

/**
 * The filter panel's CPU filters by class (kind 0: the editor's LUT filter), as ImageEncoder
 * holds them for the save pipeline.
 */
public final class FilterSource extends ImageEncoder {
    public FilterSource(Context context, int kind) {
        super(context, kind);
    }
}
