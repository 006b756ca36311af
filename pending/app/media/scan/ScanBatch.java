package app.media.scan;

import app.db.adapter.MediaDao;
import app.loader.ThumbnailLoader;
import app.media.geo.BufferPair;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanBatch extends BufferPair {

    public boolean active;
    public final MediaDao owner;
    public final ArrayList entries;
    public boolean closed;

    public ScanBatch(MediaDao owner) {
        this.owner = owner;
        entries = new ArrayList();
    }

    /**
     * Runs only once, because the closed flag makes later calls return at once. Each loader in
     * entries is set not ready.
     */
    public final void release() {
        if (closed) {
            return;
        }
        closed = true;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ThumbnailLoader thumbnailLoader = (ThumbnailLoader) iterator.next();
            thumbnailLoader.ready = false;
        }
    }
}
