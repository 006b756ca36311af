/*
 * RecyclerView adapter with two modes, fixed by which constructor runs. Kind 0 takes a
 * FragmentHolder and a list of SelectedItem slots for SelectWithTimeFragment. It binds each slot
 * to a SelectedTimeViewHolder and uses selectedPosition as the highlighted slot; selectPosition
 * moves that highlight and pushes the chosen slot's minimum video duration to the list fragment
 * and the event bus. Kind 1 takes an ItemClickForwarder and a list whose elements are groups of
 * MediaItem. It binds them to TimeItemViewHolder and reads selectedPosition as a display mode, 1
 * or 2, that picks the title and subtitle.
 */
package app.media.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gallery.ai.photoeditor.R;

import app.event.MinVideoDurationEvent;
import app.gallery.scroll.BaseViewHolder;
import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.ui4.ItemClickForwarder;
import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.MediaItem;
import app.zalvolia.TimeItemViewHolder;

import gallery.select.FragmentHolder;
import gallery.select.SelectFragment2;
import gallery.select.SelectWithTimeFragment;

import selection.SelectedItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter extends RecyclerAdapterHelper<BaseViewHolder> {
    public final int kind;
    public final LayoutInflater layoutInflater;
    public final List items;
    public int selectedPosition;
    /**
     * Holds a FragmentHolder in kind 0 and an ItemClickForwarder in kind 1; casts to
     * FragmentHolder are only valid in kind 0.
     */
    public final Object callback;

    /**
     * Kind 1 constructor; the selectedPosition argument is later read as the grouping mode, not as
     * a row.
     */
    public SelectionAdapter(int selectedPosition, LayoutInflater layoutInflater, ItemClickForwarder callback, List mediaCollection) {
        kind = 1;
        Intrinsics.checkNotNullParameter(mediaCollection, "mediaCollection");
        Intrinsics.checkNotNullParameter(callback, "onItemClickListener");

        this.layoutInflater = layoutInflater;
        this.items = mediaCollection;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    /**
     * Kind 0 constructor; selectedPosition keeps its default of 0, so the first slot starts
     * highlighted.
     */
    public SelectionAdapter(LayoutInflater layoutInflater, ArrayList selectedItems, FragmentHolder fragmentHolder) {
        kind = 0;
        Intrinsics.checkNotNullParameter(selectedItems, "mSelectedItems");
        Intrinsics.checkNotNullParameter(fragmentHolder, "mCallback");

        this.layoutInflater = layoutInflater;
        this.items = selectedItems;
        this.callback = fragmentHolder;
    }

    @Override // app.gallery.scroll.RecyclerAdapterHelper
    public final int getItemCount() {
        int kind = this.kind;
        List list = this.items;
        // Both kinds return the list size.
        switch (kind) {
            case 0:
                return list.size();
        }
        return list.size();
    }

    @Override // app.gallery.scroll.RecyclerAdapterHelper
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                SelectedTimeViewHolder vh = (SelectedTimeViewHolder)holder;
                // Reads the adapter stored on the holder, which onCreateViewHolder sets to this
                // adapter.
                SelectionAdapter selectedWithTimeAdapter = vh.adapter;
                SelectedItem selectedItem = selectedWithTimeAdapter.getItem(position);
                // For a null slot the recycled views keep their old content; only the index and
                // highlight below are refreshed.
                if (selectedItem != null) {
                    TextView videoTimeTv = vh.selectedTimeText;
                    videoTimeTv.setText(selectedItem.videoTimeStr);
                    MediaItem mediaItem = selectedItem.source;
                    View timeBackgroundView = vh.timeBackground;
                    Intrinsics.checkNotNullExpressionValue(timeBackgroundView, "timeBg");
                    // 0 and 8 are View.VISIBLE and View.GONE, so the time background, thumbnail
                    // and delete icon show only when the slot holds media.
                    timeBackgroundView.setVisibility(mediaItem != null ? 0 : 8);
                    ImageView imageView = vh.thumbnail;
                    Intrinsics.checkNotNullExpressionValue(imageView, "thumb");
                    imageView.setVisibility(mediaItem != null ? 0 : 8);
                    ImageView imageView2 = vh.deleteIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "deleteIcon");
                    imageView2.setVisibility(mediaItem != null ? 0 : 8);
                    if (mediaItem != null) {
                        Glide.with(imageView).load(mediaItem.getPlaybackUri()).centerCrop().into(imageView);
                        imageView.setVisibility(0);
                        imageView2.setVisibility(0);
                    }
                }
                // The index shown is 1-based, for example position 0 shows "1".
                String _string = String.valueOf(position + 1);
                vh.selectedIndex.setText(_string);
                boolean isSelected = selectedWithTimeAdapter.selectedPosition == position;
                vh.background.setSelected(isSelected);
                return;
        }
        TimeItemViewHolder itemViewHolder = (TimeItemViewHolder)holder;
        // Each element must be a non-empty List of MediaItem, since get(0) is read in every mode.
        List mediaItems = (List)items.get(position);
        Intrinsics.checkNotNullParameter(mediaItems, "collection");
        // Mode 1 puts the first item's extra1 in the title. If the first and last file names are
        // equal, the subtitle is that name; otherwise both names are passed with "~" to f_2.x.
        if (itemViewHolder.adapter.selectedPosition == 1) {
            String _string2 = ((MediaItem)mediaItems.get(0)).extra1;
            itemViewHolder.titleView.setText(_string2);
            String _string3 = ((MediaItem)mediaItems.get(0)).fileName;
            String _string4 = ((MediaItem)mediaItems.get(mediaItems.size() - 1)).fileName;
            itemViewHolder.subTitleView.setText(!Intrinsics.areEqual(_string3, _string4) ? com.google.android.material.datepicker.f_2.x(_string3, "~", _string4) :_string3);
        } else if (itemViewHolder.adapter.selectedPosition == 2) {
            MediaItem mediaItem = (MediaItem)mediaItems.get(0);
            if (mediaItem instanceof ExtraTextMediaItem) {
                itemViewHolder.subTitleView.setText(((ExtraTextMediaItem)mediaItem).extraText);
            } else if (mediaItem instanceof ExtraLabelMediaItem) {
                itemViewHolder.subTitleView.setText(((ExtraLabelMediaItem)mediaItem).extraLabel);
            }
        }
        ImageView imageView3 = itemViewHolder.coverImage;
        // The cover is always loaded from the first item's playback URI.
        Glide.with(itemViewHolder.itemView).load(((MediaItem)mediaItems.get(0)).getPlaybackUri()).into(imageView3);
    }

    @Override // app.gallery.scroll.RecyclerAdapterHelper
    public final BaseViewHolder onCreateViewHolder(RecyclerView list, int position) {
        // Kind 0 inflates holder_selected_with_time, and every other kind inflates
        // item_time_expand.
        int kind = this.kind;
        LayoutInflater layoutInflater = this.layoutInflater;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "parent");
                View view = layoutInflater.inflate(R.layout.holder_selected_with_time, list, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                SelectedTimeViewHolder vh = new SelectedTimeViewHolder(this, view);
                return vh;
        }
        Intrinsics.checkNotNullParameter(list, "parent");
        View view2 = layoutInflater.inflate(R.layout.item_time_expand, list, false);
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        TimeItemViewHolder itemViewHolder = new TimeItemViewHolder(this, view2);
        return itemViewHolder;
    }

    /**
     * Kind 0 only. A repeated or out-of-range position changes nothing and just redraws the
     * current slot. For example, with three slots and slot 0 selected, selectPosition(2) redraws
     * slot 0, makes 2 current, copies slot 2's minVideoDuration to the list fragment, refreshes
     * that fragment's adapter, posts MinVideoDurationEvent and scrolls to 2. With the same three
     * slots, selectPosition(5) only redraws slot 0.
     */
    public final void selectPosition(int position) {
        if (selectedPosition != position) {
            List selectedItems = items;
            boolean z = false;
            if (position >= 0 && position < selectedItems.size()) {
                z = true;
            }
            if (z) {
                int _int = this.selectedPosition;
                selectedPosition = position;
                // The old slot is redrawn after selectedPosition changes, so it binds without the
                // highlight.
                notifyItemChanged(_int);
                SelectWithTimeFragment selectFragment = ((FragmentHolder)this.callback).owner;

                SelectionAdapter selectedWithTimeAdapter = selectFragment.selectedAdapter;
                if (selectedWithTimeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
                // The slot is read through the fragment's selectedAdapter, which must be set or
                // the call throws.
                SelectedItem selectedItem = selectedWithTimeAdapter.getItem(position);
                if (selectedItem != null) {
                    SelectFragment2 selectFragment2 = selectFragment.selectListFragment;
                    if (selectFragment2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                        throw null;
                    }
                    long _long = selectedItem.minVideoDuration;
                    selectFragment2.minVideoDuration = _long;
                    selectFragment2.getAdapter().notifyAllChanged();
                    // Posted on the default EventBus after the list fragment is updated, so
                    // subscribers see the same duration it now uses.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MinVideoDurationEvent(_long));
                }
                LinearLayoutManager manager = selectFragment.pickedLayoutManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedLayoutManager");
                    throw null;
                }
                manager.scrollToPosition(position);
            }
        }
        // Always redraws the current selection, whether it moved or not.
        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns null for any index outside 0 to size minus 1, including -1. The cast assumes
     * SelectedItem elements, as held in kind 0.
     */
    public final SelectedItem getItem(int position) {
        List list = items;
        boolean z = false;
        if (position >= 0 && position < list.size()) {
            z = true;
        }
        if (z) {
            SelectedItem selectedItem = (SelectedItem)list.get(position);
            return selectedItem;
        }
        return null;
    }
}
