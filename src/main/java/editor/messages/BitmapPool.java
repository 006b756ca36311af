package editor.messages;

import android.graphics.Bitmap;
import android.graphics.Color;

import bitmapbucket.BitmapBucket;

import java.util.HashMap;

/**
 * Reusable ARGB bitmaps grouped by size: buckets maps (width << 32 | height) to a BitmapBucket.
 * Callers lock the pool while they use it.
 */
public final class BitmapPool {
    public final HashMap buckets = new HashMap();

    /**
     * A cleared mutable bitmap of the size: a kept one when there is one, else a new one.
     */
    public Bitmap acquire(int width, int height) {
        Long sizeKey = (long) width << 32 | height;
        BitmapBucket bucket = (BitmapBucket) buckets.get(sizeKey);
        Bitmap bitmap = bucket == null ? null : bucket.poll();
        if (bitmap == null) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }
}
