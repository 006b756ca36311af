package imageloader;

import android.graphics.Bitmap;

/**
 * Receives a bitmap BackgroundTask (mode 2) loaded, or null.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
