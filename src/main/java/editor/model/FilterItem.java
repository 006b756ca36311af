package editor.model;

import android.graphics.Bitmap;

/**
 * One cell of the filter strip: the LUT drawable the filter applies and its preview bitmap.
 */
public class FilterItem {
    public final int lut;
    public final Bitmap preview;

    public FilterItem(int lut, Bitmap preview) {
        this.lut = lut;
        this.preview = preview;
    }
}
