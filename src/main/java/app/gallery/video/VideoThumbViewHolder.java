/*
 * Holder for one frame thumbnail: it looks up the video_thumb image view and, when given a
 * positive size, makes the view square at that size.
 */
package app.gallery.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoThumbViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView thumbView;

    public VideoThumbViewHolder(View itemView, int size) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.video_thumb);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.video_thumb)");

        this.thumbView = (AppCompatImageView) findViewById;
        ViewGroup.LayoutParams layoutParams = this.thumbView.getLayoutParams();
        // A size of 0 or less keeps the width and height from the inflated layout, because the
        // layout params are then left untouched.
        if (size > 0) {
            layoutParams.width = size;
            layoutParams.height = size;
            this.thumbView.setLayoutParams(layoutParams);
        }
    }
}
