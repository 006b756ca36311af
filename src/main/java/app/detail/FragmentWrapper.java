package app.detail;

import android.view.View;

import app.listener.ItemListener;
import app.view.ViewCallback;
import listener.ProgressListener;

/**
 * Adapts the page fragment to its views' listeners: the zoomable image's load events and double
 * taps, and the video's playback position.
 */
public final class FragmentWrapper implements ItemListener, ViewCallback, ProgressListener {
   public final DetailItemFragment fragment;

   public FragmentWrapper(DetailItemFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The zoomable view cannot decode this image (a GIF, or a format the tile decoder does not
    * read): the page falls back to the plain image view, where Glide shows (and animates) it.
    */
   @Override
   public void onImageLoadError(Exception e) {
      fragment.isVideoStarted = true;
      if (fragment.imageView != null) {
         fragment.imageView.post(new ImageRevealRunnable(fragment, 1));
      }
   }

   /**
    * The full picture is in the zoomable view: the thumbnail above it gives way (as after a
    * cancelled drag), so taps and pinches reach the zoomable view. A GIF page and a page being
    * dragged keep the thumbnail.
    */
   @Override
   public void onImageLoaded() {
      if (!fragment.isVideoStarted && !fragment.isDetailVisible && fragment.imageView != null) {
         fragment.scaleImageView.setVisibility(View.VISIBLE);
         fragment.imageView.setVisibility(View.GONE);
      }
   }

   @Override
   public void onPreviewLoadError(Exception e) {
      onImageLoadError(e);
   }

   /** A double tap zooms the image: the bars make room by going full screen. */
   @Override
   public void onDoubleTapClick() {
      DetailUiHelper pagerCallback = fragment.pagerCallback;
      if (pagerCallback != null) {
         pagerCallback.hide();
      }
   }

   /** The player's progress goes to the detail page through the fragment's pager callback. */
   @Override
   public void onPositionChanged(long position, long duration) {
      DetailUiHelper pagerCallback = fragment.pagerCallback;
      if (pagerCallback != null) {
         pagerCallback.fragment.onPositionChanged(position, duration);
      }
   }
}
