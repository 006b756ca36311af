/*
 * Feeds TimeDetailListFragment from two LiveData: kind 0 keeps the latest header, and any other
 * kind rebuilds the adapter list as that header followed by the items sorted by date.
 */
package ui.timedetail;

import androidx.lifecycle.Observer;

import app.gallery.ui2.MediaAdapter;

import app.media4.MediaItem;

import app.model.ItemData;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class TimeDetailListObserver implements Observer {
    public final int kind;

    public final TimeDetailListFragment owner;

    public TimeDetailListObserver(TimeDetailListFragment timeDetailListFragment, int i) {
        this.kind = i;
        this.owner = timeDetailListFragment;
    }

    // kind 0: header data, otherwise: the media list shown under the header
    @Override
    public final void onChanged(Object value) {
        TimeDetailListFragment timeDetailListFragment = this.owner;
        switch (this.kind) {
            case 0:
                ItemData header = (ItemData) value;
                // Only stored; the adapter sees it on the next items change, since a header change
                // alone does not resubmit the list.
                timeDetailListFragment.headerData = header;
                return;
            default:
                List<MediaItem> items = (List) value;
                // Example: a header plus 5 items gives 6 rows with the header at position 0, which
                // is why onItemClick subtracts one.
                ArrayList arrayList = new ArrayList();
                ItemData itemData = timeDetailListFragment.headerData;
                if (itemData != null) {
                    arrayList.add(itemData);
                }
                ArrayList arrayList2 = new ArrayList();
                // Sorting a copy leaves the LiveData's own list untouched.
                arrayList2.addAll(items);
                Collections.sort(arrayList2, MediaItem.DATE_SORTER.getComparator());
                arrayList.addAll(arrayList2);
                MediaAdapter adapter = timeDetailListFragment.getAdapter();
                adapter.submitList(arrayList);
                // With a header present the list is never empty, so the no-photos view shows only
                // when there is neither header nor items.
                timeDetailListFragment.setNoPhotosVisible(arrayList.isEmpty());
                return;
        }
    }
}
