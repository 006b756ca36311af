package app.common;

import java.util.Comparator;

import app.media4.MediaItem;
import app.media4.TimeItem;

/**
 * Sort rules for media lists, picked by kind: 3 by display name, 4 by size (largest first),
 * 5 by date taken then id (newest first, whatever the media type), 9 media items newest first,
 * 10 time groups newest first. The object is its own comparator; comparator() and the other
 * accessors hand it out for callers that ask for one.
 */
public final class MediaComparator implements Comparator<Object> {
    public final int kind;

    public MediaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 3: {
                String nameA = ((MediaItem) a).displayName;
                String nameB = ((MediaItem) b).displayName;
                if (nameA == null || nameB == null) {
                    return nameA == null ? (nameB == null ? 0 : -1) : 1;
                }
                return nameA.compareToIgnoreCase(nameB);
            }
            case 4:
                return Integer.compare(((MediaItem) b).size, ((MediaItem) a).size);
            case 10:
                return Long.compare(((TimeItem) b).dateTaken, ((TimeItem) a).dateTaken);
            default: {
                // 5 and 9: newest first, ties broken by the larger id first, as the media store's
                // "datetaken DESC, _id DESC".
                MediaItem itemA = (MediaItem) a;
                MediaItem itemB = (MediaItem) b;
                int result = Long.compare(itemB.dateTaken, itemA.dateTaken);
                return result != 0 ? result : Integer.compare(itemB.mediaId, itemA.mediaId);
            }
        }
    }

    public Comparator<Object> comparator() {
        return this;
    }

    public Comparator<Object> getComparator() {
        return this;
    }

    public Comparator<Object> get() {
        return this;
    }

    public Comparator<Object> toComparator() {
        return this;
    }
}
