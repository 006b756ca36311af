/*
 * Sizes grid cells from the adapter's view types, with mode and layoutKind fixed at construction.
 * In mode 0, type 3 spans 12 and type 1 spans 3, while other types take 3 when layoutKind is 2 and
 * 6 otherwise. Any other mode gives type 1 a span of 12, and other types 2 when layoutKind is 2
 * and 4 otherwise. Example: mode 1, layoutKind 0, type 2 gives 4.
 */
package app.gallery.album;

import androidx.recyclerview.widget.GridLayoutManager;

import app.albums.AlbumListAdapter;

public final class AlbumSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final AlbumListAdapter adapter;
    public final int layoutKind;

    public AlbumSpanLookup(AlbumListAdapter adapter, int layoutKind, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.layoutKind = layoutKind;
    }

    @Override
    public final int getSpanSize(int position) {
        int spanSize;
        int defaultSpan = 2;
        switch (this.mode) {
            default: {
                AlbumListAdapter albumListAdapter = this.adapter;
                if (albumListAdapter.getItemViewType(position) == 1) {
                    defaultSpan = 12;
                } else if (this.layoutKind != 2) {
                    defaultSpan = 4;
                }
                return defaultSpan;
            }
            case 0: 
        }
        // mode 0 is handled below the switch
        if (this.adapter.getItemViewType(position) == 3) {
            spanSize = 12;
        } else if (this.adapter.getItemViewType(position) != 1) {
            spanSize = this.layoutKind == 2 ? 3 : 6;
        } else {
            spanSize = 3;
        }
        return spanSize;
    }
}
