package app.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a media list from a given offset on.
 */
public final class MediaPager<T> {
    public final List<T> items;

    public MediaPager(List<T> items) {
        this.items = items;
    }

    /**
     * The items from offset to the end, as a new list; null when offset lies past the end.
     */
    public final List<T> getPage(int offset) {
        if (offset < 0 || offset > items.size()) {
            return null;
        }
        return new ArrayList<>(items.subList(offset, items.size()));
    }
}
