package app.paging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.format.TimeFormatter;
import app.media4.CoverItem;
import app.media4.MediaBase;
import app.media4.MediaItem;

/**
 * Builds a timeline from a media list: the items newest first, each run of items that share the
 * date part of the given timeline type (0 year, 1 month, 2 day; MediaBase.getPart) led by a
 * CoverItem title row. The title keeps the type (coverType) and its group's size (index); a day
 * title is marked today (selected) or yesterday (hidden). PhotosFragment passes its timeline type
 * (MergeItemsJob → MediaPageLoader); the title rows are what TimelineAdapter binds as type 1.
 */
public final class MediaPager<T> {
    public final List<T> items;

    public MediaPager(List<T> items) {
        this.items = items;
    }

    /**
     * The timeline of the items for a type from 0 to 2; null for any other type.
     */
    @SuppressWarnings("unchecked")
    public final List<T> getPage(int type) {
        if (type < 0 || type > 2) {
            return null;
        }
        List<MediaItem> sorted = new ArrayList<>();
        for (T item : items) {
            if (item instanceof MediaItem) {
                sorted.add((MediaItem) item);
            }
        }
        // Images and videos arrive as two lists; the timeline interleaves them by date taken.
        Collections.sort(sorted, (a, b) -> Long.compare(b.dateTaken, a.dateTaken));
        long now = System.currentTimeMillis();
        String today = TimeFormatter.INSTANCE.formatFileName(now);
        String yesterday = TimeFormatter.INSTANCE.formatFileName(now - 24 * 3600 * 1000L);
        List<MediaBase> timeline = new ArrayList<>();
        CoverItem cover = null;
        for (MediaItem item : sorted) {
            String part = item.getPart(type);
            if (cover == null || part == null || !part.equals(cover.getPart(type))) {
                cover = new CoverItem(item);
                cover.coverType = type;
                if (type == 2) {
                    cover.selected = today.equals(item.fileName);
                    cover.hidden = yesterday.equals(item.fileName);
                }
                timeline.add(cover);
            }
            cover.index++;
            timeline.add(item);
        }
        return (List<T>) timeline;
    }
}
