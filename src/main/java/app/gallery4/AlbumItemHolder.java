/*
 * Holds the cover image, title and subtitle views of one list item. A tap anywhere on the item is
 * passed to the adapter's listener together with the item's adapter position.
 */
package app.gallery4;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ViewPositionListener;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui4.MultiTypeAdapter;

public final class AlbumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView coverImage;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final MultiTypeAdapter adapter;

    public AlbumItemHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View findViewById = itemView.findViewById(R.id.img_cover);
        this.coverImage = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_title);
        this.titleView = (AppCompatTextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_subtitle);
        this.subtitleView = (AppCompatTextView) findViewById3;
        // The holder registers itself as the click handler for the whole item view.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            ViewPositionListener listener = this.adapter.listener;
            // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) while a removal is
            // pending layout. Listeners such as ItemClickListener must range-check the value,
            // which ItemClickListener does.
            listener.onViewAttached(view, getAdapterPosition());
        }
    }
}
