package pool;

import android.util.SparseArray;

import editor.CachedBitmap;

/**
 * The preview bitmaps an ImageProcessor has handed out and not yet released, by hash code.
 */
public final class LifecycleRegistry {
    public final SparseArray bitmaps = new SparseArray();

    public void register(CachedBitmap cachedBitmap) {
        bitmaps.put(cachedBitmap.hashCode(), cachedBitmap);
    }

    public void release(CachedBitmap cachedBitmap) {
        bitmaps.remove(cachedBitmap.hashCode());
    }
}
