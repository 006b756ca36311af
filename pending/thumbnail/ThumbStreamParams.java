package thumbnail;

import android.content.ContentResolver;

import files.FileProbe;

import java.util.List;

import pool.BufferPool;

/**
 * Groups what openThumbStream needs: the path lookup, the content resolver, and the pool and
 * parsers used to read orientation.
 */
public final class ThumbStreamParams {
    public final BufferPool arrayPool;
    public final ThumbnailLookup query;
    public final ContentResolver resolver;
    public final List parsers;

    static {
        new FileProbe();
    }

    public ThumbStreamParams(List parsers, ThumbnailLookup query, BufferPool arrayPool, ContentResolver resolver) {
        this.query = query;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
