/*
 * Glide request listener that marks its MediaViewHolder as loaded when a thumbnail request
 * finishes, on success and on failure alike.
 */
package app.gallery3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final MediaViewHolder holder;

    public ThumbnailLoadListener(MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loaded = true;
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.loaded = true;
        // False here too, so Glide still applies its own error handling for the target.
        return false;
    }
}
