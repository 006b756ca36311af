package bitmapbucket;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Spare bitmaps of one size for reuse. offer keeps a bitmap while there is room and answers
 * whether the caller must recycle it itself (true when the bucket is full).
 */
public final class BitmapBucket {
    public static final int CAPACITY = 3;
    public final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    public boolean offer(Bitmap bitmap) {
        if (bitmaps.size() >= CAPACITY) {
            return true;
        }
        bitmaps.addLast(bitmap);
        return false;
    }

    /**
     * A kept bitmap that is still usable, or null.
     */
    public Bitmap poll() {
        while (!bitmaps.isEmpty()) {
            Bitmap bitmap = bitmaps.pollFirst();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        return null;
    }
}
