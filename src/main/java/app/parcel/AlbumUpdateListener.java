package app.parcel;

import app.collection.LookupCache;

/**
 * Base of the keyed-block parcel writers: blocks are looked up by key (seekToKey) and opened by key
 * (beginBlock); copy() makes a writer for a nested block. The three caches are shared with copies.
 */
public abstract class AlbumUpdateListener {
    public final LookupCache schemaChecker;
    public final LookupCache typeChecker;
    public final LookupCache consistencyChecker;

    public AlbumUpdateListener(LookupCache schemaChecker, LookupCache typeChecker, LookupCache consistencyChecker) {
        this.schemaChecker = schemaChecker;
        this.typeChecker = typeChecker;
        this.consistencyChecker = consistencyChecker;
    }

    public abstract boolean seekToKey(int key);

    public abstract void beginBlock(int key);

    public abstract AlbumUpdateListener copy();
}
