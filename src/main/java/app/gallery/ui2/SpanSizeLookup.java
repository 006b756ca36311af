/*
 * Tells the grid how many columns each adapter row spans, reading the row from
 * MediaAdapter.getItem and the column count from the layout manager.
 */
package app.gallery.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;

import app.media4.FeedDivider;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.PlaceholderItem;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MediaAdapter adapter;
    public final GridLayoutManager layoutManager;

    public SpanSizeLookup(MediaAdapter adapter, MediaLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Media cells take one span, every other row fills the whole grid width
    @Override
    public final int getSpanSize(int position) {
        MediaBase item = adapter.getItem(position);
        // A FeedDivider always spans the full width, and so does a null row past the ends; with 4
        // columns a header returns 4 and a photo 1.
        if(item instanceof FeedDivider || (!(item instanceof MediaItem) && !(item instanceof PlaceholderItem))) {
            return layoutManager.getSpanCount();

        }

        return 1;
    }
}
