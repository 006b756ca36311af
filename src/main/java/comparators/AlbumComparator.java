package comparators;

import app.media4.AlbumItem;

import java.util.Comparator;

/**
 * Orders pinned albums by the time they were pinned (lastTime), latest first. The kind tells the
 * list being sorted (10 home, 11 all albums, 12 album page, 13 recents); all use this order.
 */
public final class AlbumComparator implements Comparator<AlbumItem> {
    public final int kind;

    public AlbumComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(AlbumItem a, AlbumItem b) {
        return Long.compare(b.lastTime, a.lastTime);
    }
}
