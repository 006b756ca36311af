/*
 * Immutable holder for what ThumbnailFetcher needs to open a thumbnail stream: the thumbnail
 * lookup, the content resolver, and the image header parsers and byte-array pool used to read
 * orientation.
 */
package thumbnail;

import android.content.ContentResolver;

import files.FileProbe;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ThumbStreamParams {
    public final ArrayPool arrayPool;
    public final ThumbnailLookup query;
    public final ContentResolver resolver;
    public final List parsers;

    static {
        // A FileProbe is constructed once, when this class is first loaded, and the instance is
        // discarded.
        new FileProbe();
    }

    public ThumbStreamParams(List parsers, ThumbnailLookup query, ArrayPool arrayPool, ContentResolver resolver) {
        this.query = query;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
