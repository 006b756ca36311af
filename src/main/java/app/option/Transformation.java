/*
 * Glide Key that also transforms a Resource toward a target width and height, so each
 * transformation takes part in building the disk cache key.
 */
package app.option;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
