/*
 * Long-press handler for an album row that reports the row's adapter position to a
 * ViewPositionListener.
 */
package app.album;

import android.view.View;

import app.callback.ViewPositionListener;
import app.gallery.scroll.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumLongClickListener implements View.OnLongClickListener {
    public final ViewPositionListener listener;
    public final AlbumViewHolder holder;

    public AlbumLongClickListener(ViewPositionListener listener, AlbumViewHolder albumViewHolder) {
        this.listener = listener;
        this.holder = albumViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ViewPositionListener viewPositionListener = this.listener;
        Intrinsics.checkNotNullParameter(viewPositionListener, "$listener");
        BaseViewHolder baseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "this$0");
        // The position is read when the press happens, not captured at bind time.
        viewPositionListener.onPositionChanged(baseViewHolder.getAdapterPosition());
        // Returning true consumes the long press, so no click is delivered for it as well.
        return true;
    }
}
