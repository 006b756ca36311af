/*
 * Click handler for one slot in the selected-with-time strip, with kind choosing the action. Kind
 * 0 serves the delete icon: it takes the slot's media out of the select-list fragment and out of
 * the fragment's items, clears the slot, and selects that slot. Kind 1 serves the time text: it
 * selects the slot only if no entry in the owner's items records that adapter position. Both kinds
 * need the adapter's callback to be a FragmentHolder, which only SelectionAdapter's kind 0
 * constructor supplies.
 */
package app.media.picker;

import android.view.View;

import app.gallery.media.BaseMediaFragment;
import app.gallery.scroll.BaseViewHolder;
import app.media4.MediaItem;

import gallery.select.FragmentHolder;
import gallery.select.SelectWithTimeFragment;

import selection.SelectedItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectedItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectionAdapter adapter;
    public final SelectedTimeViewHolder holder;

    public SelectedItemClickListener(SelectionAdapter selectionAdapter, SelectedTimeViewHolder selectedTimeViewHolder, int i) {
        this.kind = i;
        this.adapter = selectionAdapter;
        this.holder = selectedTimeViewHolder;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        BaseViewHolder holder = this.holder;
        SelectionAdapter adapter = this.adapter;
        boolean z2 = false;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // getItem returns null for an out-of-range position, including -1 from a detached
                // holder; nothing happens then, and nothing happens for an empty slot.
                SelectedItem selectedItem = adapter.getItem(holder.getAdapterPosition());
                if (selectedItem != null) {
                    MediaItem mediaItem = selectedItem.source;
                    if (mediaItem != null) {
                        FragmentHolder fragmentHolder = (FragmentHolder)adapter.callback;
                        holder.getAdapterPosition();
                        fragmentHolder.getClass();
                        SelectWithTimeFragment fragment = fragmentHolder.owner;
                        BaseMediaFragment mediaFragment = fragment.selectListFragment;
                        // A null selectListFragment means it was never set, and the throw below
                        // reports that.
                        if (mediaFragment != null) {
                            mediaFragment.removeSelectedItem(mediaItem);
                            // Entries whose source is null are skipped. Once z2 is set the loop
                            // breaks, so only the first entry with the same mediaId loses its
                            // media.
                            for (SelectedItem item : (ArrayList<SelectedItem>) fragment.items) {
                                MediaItem itemSource = item.source;
                                if (itemSource != null && mediaItem.mediaId == itemSource.mediaId) {
                                    z2 = true;
                                }
                                if (z2) {
                                    item.source = null;
                                    break;
                                }
                            }
                            // The next-button state is refreshed before the slot is cleared and
                            // reselected.
                            fragment.updateMultiNextState();
                            selectedItem.source = null;
                            // Reselecting the cleared slot runs SelectionAdapter.selectPosition,
                            // which redraws it without its thumbnail.
                            adapter.selectPosition(holder.getAdapterPosition());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                        throw null;
                    }
                    return;
                }
                return;
        }
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        FragmentHolder fragmentHolder = (FragmentHolder)adapter.callback;
        int position = holder.getAdapterPosition();
        // Linear search of the owner's items for an entry whose position equals this holder's
        // adapter position.
        Iterator iterator = fragmentHolder.owner.items.iterator();
        boolean z;
        while (true) {
            if (iterator.hasNext()) {
                if (((SelectedItem) iterator.next()).position == position) {
                    z = true;
                    break;
                }
            } else {
                z = false;
                break;
            }
        }
        // Selection moves only to a slot whose position no entry records.
        if (!z) {
            adapter.selectPosition(holder.getAdapterPosition());
        }
    }
}
