/*
 * Holds an album list with two counters that start at zero and can be changed later; equality and
 * hashing cover all three fields.
 */
package app.albums2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumData {
    public int canSelectSize;
    public final List albumList;
    public int moreAlbumIndex;

    public AlbumData(final List albumList) {
        // A null list is rejected here, so albumList.hashCode() in hashCode cannot fail on null.
        Intrinsics.checkNotNullParameter(albumList, "albumList");
        this.canSelectSize = 0;
        this.albumList = albumList;
        this.moreAlbumIndex = 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumData)) {
            return false;
        }
        final AlbumData albumData = (AlbumData)o;
        return this.canSelectSize == albumData.canSelectSize && Intrinsics.areEqual(this.albumList, albumData.albumList) && this.moreAlbumIndex == albumData.moreAlbumIndex;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier mix: canSelectSize 2, list hash 5 and moreAlbumIndex 1 give
        // (2*31+5)*31+1 = 2078. Both ints are mutable, so the hash changes when they are changed.
        return (this.canSelectSize * 31 + this.albumList.hashCode()) * 31 + this.moreAlbumIndex;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AlbumData(canSelectSize=").append(this.canSelectSize).append(", albumList=").append(this.albumList)
                .append(", moreAlbumIndex=").append(this.moreAlbumIndex).append(")").toString();
    }
}
