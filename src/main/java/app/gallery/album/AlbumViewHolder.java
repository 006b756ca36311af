/*
 * Row holder for an album. It looks up the icon and title views once and builds a click listener
 * and a long-click listener of type 0 bound to itself; both forward the row's position to the
 * callback. Those listeners cast the callback to ViewActionDelegate, so passing any other
 * MediaWriteAccess makes a click throw ClassCastException.
 */
package app.gallery.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import app.media.access.MediaWriteAccess;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final MediaWriteAccess callback;
    public final ImageView albumIcon;
    public final TextView albumTitle;
    public final DispatchingClickListener clickListener;
    public final DispatchingLongClickListener longClickListener;

    public AlbumViewHolder(View view, MediaWriteAccess mCallback) {
        super(view);
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");

        this.callback = mCallback;
        this.albumIcon = (ImageView) view.findViewById(R.id.album_icon);
        this.albumTitle = (TextView) view.findViewById(R.id.album_title);
        this.clickListener = new DispatchingClickListener(0, this);
        this.longClickListener = new DispatchingLongClickListener(this, 0);
    }
}
