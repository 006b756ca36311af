package app.detail;

import android.graphics.drawable.Drawable;

import app.media4.MediaItem;

import h4.f_2;

import u3.c0_2;

/**
 * Success and failure both schedule the reveal for this item, so a failed load still reveals the
 * page.
 */
public final class MediaImageCallback implements f_2 {
   public final DetailItemFragment fragment;
   public final MediaItem mediaItem;

   public MediaImageCallback(DetailItemFragment fragment, MediaItem mediaItem) {
      this.fragment = fragment;
      this.mediaItem = mediaItem;
   }

   @Override
   public final void a(Object resource) {
      Drawable drawable = (Drawable)resource;
      DetailUiHelper callback = this.fragment.pagerCallback;
      if (callback != null) {
         callback.scheduleImageReveal(this.mediaItem);
      }

   }

   @Override
   public final void c(c0_2 error) {
      DetailUiHelper callback = this.fragment.pagerCallback;
      if (callback != null) {
         callback.scheduleImageReveal(this.mediaItem);
      }

   }
}
