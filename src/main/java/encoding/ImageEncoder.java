package encoding;

import android.content.Context;

import com.fenvaro.simpleeditor.filter.ImageFilter;
import com.fenvaro.simpleeditor.filter.ImageFilterFx;

import java.util.HashMap;

/**
 * The CPU filters of the editor by class (kind 0 is the editor's set: the LUT filter).
 */
public class ImageEncoder {
    public final int kind;
    public final HashMap<Class, ImageFilter> filters = new HashMap<>();

    public ImageEncoder(Context context, int kind) {
        this.kind = kind;
        filters.put(ImageFilterFx.class, new ImageFilterFx(context));
    }
}
