/*
 * Wraps a bitmap produced for a PipelineTask and exchanges bitmaps with a BitmapPool. obtainBitmap
 * hands callers their own copy, drawn into a same-size pooled bitmap when a pool is set, so the
 * held bitmap is not shared. cacheBitmap offers the held bitmap once to the pool bucket for its
 * exact size. Pool access is synchronized on the pool object.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import bitmapbucket.BitmapBucket;
import editor.messages.BitmapPool;

import java.util.HashMap;

import pipeline.PipelineTask;

public final class CachedBitmap {
    public PipelineTask source;
    public Bitmap bitmap;
    /**
     * Set before the pool is touched, so cacheBitmap tries at most once even if the offer is
     * rejected.
     */
    public boolean cached = false;
    public BitmapPool pool;
    public boolean recycled;

    public CachedBitmap(PipelineTask renderTask) {
        this.source = renderTask;
    }

    /**
     * Returns null when no bitmap is held; otherwise the caller gets a separate bitmap with the
     * same pixels.
     */
    public final Bitmap obtainBitmap() {
        Bitmap copy = null;
        Bitmap original = this.bitmap;

        if (original != null) {
            BitmapPool bitmapPool = this.pool;
            if (bitmapPool != null) {
                // The pool is locked so acquire and the draw into the pooled bitmap do not
                // interleave with cacheBitmap or other users.
                synchronized (bitmapPool) {
                    Bitmap pooled = bitmapPool.acquire(original.getWidth(), original.getHeight());
                    try {
                        new Canvas(pooled).drawBitmap(original, 0.0f, 0.0f, null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        // If the draw fails, an immutable copy is made below instead.
                        pooled = null;
                    }
                    copy = pooled;
                }
            }
            if (copy == null) copy = Bitmap.createBitmap(this.bitmap);
        }
        return copy;
    }

    public final void cacheBitmap() {
        // Does nothing when already recycled, already cached, or when there is no bitmap or no
        // pool.
        if (this.recycled || this.cached) return;
        Bitmap original = this.bitmap;
        if (original == null) return;
        BitmapPool bitmapPool = this.pool;
        if (bitmapPool == null) return;

        boolean cached = true;
        this.cached = true;
        synchronized (bitmapPool) {
            if (!original.isMutable()) {
                Log.e("BitmapPools", "Trying to cache a non mutable bitmap");
            } else {
                // Bucket key packs the width into the high and the height into the low 32 bits
                Long sizeKey = (long) original.getWidth() << 32 | original.getHeight();
                BitmapBucket bucket = (BitmapBucket) ((HashMap) bitmapPool.buckets).get(sizeKey);
                if (bucket == null) {
                    bucket = new BitmapBucket();
                    ((HashMap) bitmapPool.buckets).put(sizeKey, bucket);
                }
                // When offer returns false, the bitmap stays held by this object.
                cached = bucket.offer(original);
            }
        }
        if (cached) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
