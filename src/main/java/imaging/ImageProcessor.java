package imaging;

import editor.CachedBitmap;
import editor.messages.BitmapPool;

import java.util.ArrayList;

import pipeline.PipelineTask;
import pool.LifecycleRegistry;

/**
 * The preview bitmaps of one edited image: get makes the holder a task renders into, cache keeps
 * the loaded source previews (the first cachedCount entries are older ones waiting to be released),
 * pool supplies the copies handed to the editor.
 */
public final class ImageProcessor {
    public final ArrayList cache = new ArrayList();
    public int cachedCount;
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final BitmapPool pool = new BitmapPool();

    public CachedBitmap get(PipelineTask task) {
        CachedBitmap cachedBitmap = new CachedBitmap(task);
        cachedBitmap.pool = pool;
        registry.register(cachedBitmap);
        return cachedBitmap;
    }

    public CachedBitmap getAt(int index) {
        if (index < 0 || index >= cache.size()) {
            return null;
        }
        return (CachedBitmap) cache.get(index);
    }
}
