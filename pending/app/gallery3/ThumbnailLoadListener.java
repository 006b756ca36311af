package app.gallery3;

import android.graphics.drawable.Drawable;

import h4.f_2;

import u3.c0_2;

/**
 * Marks its holder as loaded when a thumbnail request ends.
 */
public final class ThumbnailLoadListener implements f_2 {
    public final MediaViewHolder holder;

    public ThumbnailLoadListener(MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.holder.loaded = true;
    }

    /**
     * Failure also sets loaded, so the flag means finished, not succeeded.
     */
    @Override
    public final void c(c0_2 exception) {
        this.holder.loaded = true;
    }
}
