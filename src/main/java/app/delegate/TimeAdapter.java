/*
 * Adapts a list of TimeItem to holders, using each item's itemType as the view type. Type 5
 * inflates a title row, type 6 a more-images row, and any other value a play row. Play and
 * more-images holders receive the adapter itself and reach the callback through it.
 */
package app.delegate;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.scroll.RecyclerAdapterHelper;
import app.media4.TimeItem;

import gallery.ai.photoeditor.R;

import java.util.List;

import uc.o_2;

public final class TimeAdapter extends RecyclerAdapterHelper<TimeViewHolder> {

    /**
     * The constructor stores the caller's list reference, so the owner's later changes to that
     * list are what getItemCount and binding see.
     */
    public final List timeList;
    public final LayoutInflater inflater;
    public final TimeCallback callback;

    public TimeAdapter(LayoutInflater layoutInflater, List timeList, ViewActionDelegate timeAdapterCallback) {
        o_2.f(timeList, "timeList");
        o_2.f(timeAdapterCallback, "timeAdapterCallback");
        this.inflater = layoutInflater;
        this.timeList = timeList;
        this.callback = timeAdapterCallback;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        o_2.f(parent, "parent");
        final TimeViewHolder holder;
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 5) {
            View itemView = layoutInflater.inflate(R.layout.item_time_title, parent, false);
            o_2.e(itemView, "itemView");
            holder = new TitleViewHolder(itemView);
            return holder;
        } else if (viewType != 6) {
            View itemView = layoutInflater.inflate(R.layout.item_time, parent, false);
            o_2.e(itemView, "itemView");
            holder = new PlayTimeViewHolder(this, itemView);
            return holder;
        } else {
            View itemView = layoutInflater.inflate(R.layout.item_time_more, parent, false);
            o_2.e(itemView, "itemView");
            holder = new MoreImagesViewHolder(this, itemView);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(TimeViewHolder viewHolder, int pos) {
        ((TimeViewHolder) viewHolder).bind((TimeItem)this.timeList.get(pos));
    }

    @Override
    public int getItemCount() {
        return this.timeList.size();
    }

    @Override
    public int getItemViewType(int index) {
        boolean valid = index >= 0 && index < this.timeList.size();

        // An index outside the list yields type 0 instead of throwing, and type 0 maps to a play
        // row.
        int type = valid ? ((TimeItem)this.timeList.get(index)).itemType : 0;
        return type;
    }
}
