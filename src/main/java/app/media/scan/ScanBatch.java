package app.media.scan;

import app.db.adapter.MediaDao;
import app.loader.ThumbnailLoader;
import app.media.geo.BufferPair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import app.media4.MediaItem;

public final class ScanBatch extends BufferPair {

    public boolean active;
    public final MediaDao owner;
    public final ArrayList entries;
    public boolean closed;
    /**
     * The stored rows are sorted by media id and then searched with the same order, so a scanned
     * item finds the row of its own file.
     */
    public final Comparator<MediaItem> sortComparator = (a, b) -> Integer.compare(a.mediaId, b.mediaId);
    public final Comparator<MediaItem> searchComparator = sortComparator;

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
