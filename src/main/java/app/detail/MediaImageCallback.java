package app.detail;

import android.graphics.drawable.Drawable;

import app.media4.MediaItem;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Success and failure both schedule the reveal for this item, so a failed load still reveals the
 * page.
 */
public final class MediaImageCallback implements RequestListener {
   public final DetailItemFragment fragment;
   public final MediaItem mediaItem;

   public MediaImageCallback(DetailItemFragment fragment, MediaItem mediaItem) {
      this.fragment = fragment;
      this.mediaItem = mediaItem;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      DetailUiHelper callback = this.fragment.pagerCallback;
      if (callback != null) {
         callback.scheduleImageReveal(this.mediaItem);
      }
      // false lets Glide go on and set the drawable (or the error drawable) itself.
      return false;
   }

   @Override
   public final boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
      DetailUiHelper callback = this.fragment.pagerCallback;
      if (callback != null) {
         callback.scheduleImageReveal(this.mediaItem);
      }
      // false lets Glide go on and set the drawable (or the error drawable) itself.
      return false;
   }
}
