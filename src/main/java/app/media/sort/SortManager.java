/*
 * Mutable value holder for album sorting, with sort mode defaulting to 3 and order to 1. equals,
 * hashCode and toString all depend on these two fields only, so two managers with the same mode
 * and order compare equal.
 */
package app.media.sort;

public final class SortManager {
    public int albumSortMode = 3;
    public int albumSortOrder = 1;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortManager)) {
            return false;
        }
        SortManager sortManager = (SortManager) other;
        // Mode is compared first; order decides only when the modes match.
        if (this.albumSortMode != sortManager.albumSortMode) {
            return false;
        }
        return this.albumSortOrder == sortManager.albumSortOrder;
    }

    @Override
    public final int hashCode() {
        // For the defaults this gives 3 * 31 + 1 = 94. The fields are mutable, so changing them
        // alters the hash of an instance already stored in a hash-based collection.
        return (this.albumSortMode * 31) + this.albumSortOrder;
    }

    @Override
    public final String toString() {
        int _string = this.albumSortMode;
        int _string2 = this.albumSortOrder;
        return "SortManager(mAlbumSortMode=" + _string + ", mAlbumSortOrder=" + _string2 + ")";
    }
}
