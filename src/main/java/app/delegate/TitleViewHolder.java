/*
 * Binds the title row that TimeAdapter creates for view type 5. Its text is set from a fixed
 * string resource.
 */
package app.delegate;

import android.view.View;
import android.widget.TextView;

import app.media4.TimeItem;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends TimeViewHolder {

    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.time_title_txt);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.time_title_txt)");
        titleView = (TextView) findViewById;
    }

    @Override
    public void bind(TimeItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only itemType 5 sets the text. Any other item leaves whatever text the view already has.
        if (item.itemType == 5) {
            titleView.setText(R.string.cgallery_story);
        }
    }
}
