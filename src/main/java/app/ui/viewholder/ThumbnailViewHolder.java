/*
 * A plain thumbnail cell whose whole item view routes clicks to a DispatchingClickListener built
 * with selector 13 and this holder. The optional click callbacks are stored in a field of the
 * holder.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import gallery.ai.photoeditor.R;

import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.gallery.album.DispatchingClickListener;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public final MediaClickCallbacks clickListener;

    public ThumbnailViewHolder(View itemView, final HolderListener mediaHoldListener, final MediaClickCallbacks clickListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.clickListener = clickListener;
        ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.sample_img);
        // The listener is created once per holder at construction, so rebinding the holder never
        // re-registers it.
        itemView.setOnClickListener(new DispatchingClickListener(13, this));
    }
}
