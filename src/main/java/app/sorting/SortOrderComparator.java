package app.sorting;

import java.util.Comparator;

import app.media4.AlbumItem;

/**
 * Album orders. Kinds 7, 8 and 9 order pinned (top) albums, the most recently pinned first.
 * Kind 14 is album sort mode 2 (size) and kind 15 album sort mode 3 (date), both ascending; a
 * descending sort order reverses the list afterwards.
 */
public final class SortOrderComparator implements Comparator<Object> {
    public final int kind;

    public SortOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        AlbumItem first = (AlbumItem) obj;
        AlbumItem second = (AlbumItem) obj2;
        switch (kind) {
            case 14:
                return Long.compare(first.dateAdded2, second.dateAdded2);
            case 15:
                return Long.compare(first.dateTaken, second.dateTaken);
            default:
                return Long.compare(second.lastTime, first.lastTime);
        }
    }
}
