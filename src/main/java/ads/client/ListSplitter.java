package ads.client;

import java.util.ArrayList;
import java.util.List;

import app.media4.MediaRecord;

/**
 * Mixes native-ad rows into a media list for the grids whose layout type shows ads: a MediaRecord
 * (the row MediaAdapter binds to a NativeAdViewHolder, view type 4) after every rows x columns
 * media items, never as the last entry. The media items keep their order; mId numbers the ad rows
 * from 0.
 */
public final class ListSplitter {
    private ListSplitter() {
    }

    public static List split(int rows, int columns, List items) {
        int interval = Math.max(1, rows) * Math.max(1, columns);
        ArrayList result = new ArrayList(items.size() + items.size() / interval);
        int ads = 0;
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
            if ((i + 1) % interval == 0 && i + 1 < items.size()) {
                MediaRecord record = new MediaRecord();
                record.mId = ads++;
                result.add(record);
            }
        }
        return result;
    }
}
