package app.albums2;

import androidx.activity.result.d_2;

import java.util.List;

import uc.o_2;

/**
 * Equality and hash cover all three fields, including the mutable counters. Changing them while
 * the object sits in a hash set or map breaks lookup.
 */
public final class AlbumData {
    public int canSelectSize;
    public final List albumList;
    public int moreAlbumIndex;

    public AlbumData(final List albumList) {
        o_2.f(albumList, "albumList");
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
        return this.canSelectSize == albumData.canSelectSize && o_2.a(this.albumList, albumData.albumList) && this.moreAlbumIndex == albumData.moreAlbumIndex;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: sizes 2 and 5 with list hash 7 give (2*31+7)*31+5 =
        // 2144.
        return (this.canSelectSize * 31 + this.albumList.hashCode()) * 31 + this.moreAlbumIndex;
    }

    @Override
    public final String toString() {
        return d_2.t("AlbumData(canSelectSize=", this.canSelectSize, ", albumList=").append(this.albumList)
                .append(", moreAlbumIndex=").append(this.moreAlbumIndex).append(")").toString();
    }
}
