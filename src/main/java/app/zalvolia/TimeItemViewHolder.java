/*
 * Holds the row views for one time entry (cover image, title and subtitle), looked up once from
 * the row layout. A tap on the whole row is reported to the adapter's callback along with the
 * row's adapter position.
 */
package app.zalvolia;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewPositionListener;

import app.media.picker.SelectionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TimeItemViewHolder extends app.gallery.scroll.BaseViewHolder implements View.OnClickListener {
    public final AppCompatImageView coverImage;
    public final SelectionAdapter adapter;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subTitleView;

    public TimeItemViewHolder(SelectionAdapter selectionAdapter, View itemView) {
        super(itemView);
        this.adapter = selectionAdapter;
        View findViewById = itemView.findViewById(R.id.image_cover);
        // The non-null check fails at once if the layout lacks this id, rather than leaving a null
        // field behind.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image_cover)");
        this.coverImage = (AppCompatImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_sub_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_sub_title)");
        this.subTitleView = (AppCompatTextView) findViewById3;
        // The holder itself listens, so the whole row is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed
        // or laid out, and it is passed on without a check.
        if (view != null) {
            ((ViewPositionListener) this.adapter.callback).onViewAttached(view, getAdapterPosition());
        }
    }
}
