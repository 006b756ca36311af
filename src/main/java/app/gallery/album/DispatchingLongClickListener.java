/*
 * Long-press listener shared by album rows and media rows. The type chooses which holder class the
 * stored holder is cast to, and each branch reads the holder's position when the press happens.
 * The album branch forwards that position to the delegate's onPositionChanged. The other branch
 * passes the pressed view and the position to the gallery delegate's onLongPress.
 */
package app.gallery.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.delegate.ViewActionDelegate;
import app.gallery.media.GalleryDelegate;
import app.gallery3.MediaViewHolder;

public final class DispatchingLongClickListener implements View.OnLongClickListener {

    public final int type;
    /**
     * Typed as a plain ViewHolder; each branch casts it, so it must match the type:
     * AlbumViewHolder for 0, MediaViewHolder for every other value.
     */
    public final RecyclerView.ViewHolder holder;

    public DispatchingLongClickListener(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        this.type = i;
        this.holder = recyclerViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            // The album branch returns true, consuming the long press. The media branch also returns
            // true after notifying the listener, so no click fires on release.
            case 0:
                AlbumViewHolder albumHolder = (AlbumViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(
albumHolder, "this$0");
                // The callback is cast to ViewActionDelegate, so an album holder built with any
                // other callback throws here.
                int position = albumHolder.getPosition();
                ((ViewActionDelegate) albumHolder.callback).onPositionChanged(position);
                return true;
            default:
                MediaViewHolder mediaHolder = (MediaViewHolder) this.holder;
                int i = MediaViewHolder.viewType;
                Intrinsics.checkNotNullParameter(
mediaHolder, "this$0");
                // A null view skips the listener, but the press is still reported as handled.
                if (view != null) {
                    int position2 = mediaHolder.getPosition();
                    ((GalleryDelegate) mediaHolder.listener).onLongPress(view, position2);
                }
                return true;
        }
    }
}
