/*
 * Walks and writes keyed blocks in a Parcel, each laid out as an int size, an int key and the
 * payload. beginBlock writes a zero size placeholder and patches it when the next block begins.
 * seekToKey skips block by block from position toward endPosition. copy opens a nested instance
 * over the rest of the current region with a deeper indent and the same three checkers.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.LookupCache;
import text.TextFormat;

public final class ParcelWriter extends AlbumUpdateListener {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Maps each key to the offset of its header so the size can be patched later; beginning the
     * same key twice keeps only the latest offset.
     */
    public final SparseIntArray blockStarts = new SparseIntArray();

    /**
     * position is the next header to read; currentKey is -1 until a block is begun, and nextKey is
     * -1 until a header is read.
     */
    public int position, currentKey = -1, nextKey = -1;

    public ParcelWriter(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
             new LookupCache(), new LookupCache(), new LookupCache());
    }

    public ParcelWriter(
        final Parcel parcel,
        final int startPosition,
        final int endPosition,
        final String indent,
        final LookupCache schemaChecker,
        final LookupCache typeChecker,
        final LookupCache consistencyChecker) {

        super(schemaChecker, typeChecker, consistencyChecker);

        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;

        position = startPosition;

        this.indent = indent;
    }

    // Blocks are laid out as [size, key, payload]; skip forward until the key is found or passed.
    @Override
    public final boolean seekToKey(final int key) {
        // Keys are compared as decimal strings: seeking 10 when the next key is 9 stops with
        // false, because "9" sorts after "10".
        while (true) {
            if (position >= endPosition) {
                return (nextKey == key);
            } else if (nextKey == key) {
                return true;
            } else if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            parcel.setDataPosition(position);

            final int blockSize = parcel.readInt();
            nextKey = parcel.readInt();
            position += blockSize;
        }
    }

    @Override
    public final void beginBlock(final int key) {
        // The stored size spans header and payload: a block begun at offset 100 whose payload ends
        // at 120 gets 20, which seekToKey later adds to position to reach the next header.
        if (currentKey >= 0) {
            // Patch up the last block
            final int blockStart = blockStarts.get(currentKey);
            final int blockEnd = parcel.dataPosition();

            parcel.setDataPosition(blockStart);
            parcel.writeInt(blockEnd - blockStart);

            parcel.setDataPosition(blockEnd);
        }

        currentKey = key;

        blockStarts.put(key, parcel.dataPosition());

        parcel.writeInt(0); // Placeholder for block size
        parcel.writeInt(key);
    }

    @Override
    public final ParcelWriter copy() {
        // The nested instance starts at the current data position and ends at endPosition if
        // nothing has been read yet; otherwise it ends at position, the start of the next block.
        return new ParcelWriter(parcel, parcel.dataPosition(), (position == startPosition ? endPosition : position),
                                TextFormat.concat(new StringBuilder(), indent, "  "),
                                schemaChecker, typeChecker, consistencyChecker);
    }

    public final String indent;
}
