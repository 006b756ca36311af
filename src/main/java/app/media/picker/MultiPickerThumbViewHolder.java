/*
 * A RecyclerView holder for multi-picker thumbnails that looks up its thumbnail image and duration
 * text once at construction. Its onClick hands the clicked view and the holder's adapter position
 * to the listener held by the owning MultiTypeAdapter.
 */
package app.media.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;
import app.gallery.ui4.MultiTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MultiPickerThumbViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final MultiTypeAdapter clickListener;
    public final TextView durationText;
    public final ImageView thumbnail;

    public MultiPickerThumbViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);

        this.clickListener = multiTypeAdapter;
        View view2 = view.findViewById(R.id.cgallery_multi_picker_thumb);
        // The not-null check fails fast when the inflated layout lacks the thumbnail id.
        Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.…llery_multi_picker_thumb)");
        thumbnail = (ImageView) view2;

        View view3 = view.findViewById(R.id.cgallery_multi_picker_duration);
        Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.…ry_multi_picker_duration)");
        this.durationText = (TextView) view3;
    }

    @Override
    public final void onClick(View view) {
        // A null view is ignored.
        if (view != null) {
            View v = view;
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and that value is forwarded as is.
            int pos = getAdapterPosition();
            clickListener.listener.onViewAttached(v, pos);
        }
    }
}
