package imageloader;

import java.util.HashMap;

/**
 * Bitmaps BackgroundTask (mode 2) loaded, by local path, as soft references.
 */
public final class BitmapCache {
    public static final HashMap cache = new HashMap();

    private BitmapCache() {
    }
}
