/*
 * A posted task that switches which of a page fragment's views is shown, chosen by mode. Mode 0
 * plays the video, shows it, hides the still image and asks for audio focus. Mode 1 reveals the
 * zoomable view, or in fallback shows the plain image view. Mode 2 hides the plain image view. Any
 * other mode plays the video only while isDetailVisible is unset and then asks for focus.
 * DetailUiHelper, FragmentWrapper and ImageRevealTransitionListener post mode 1.
 */
package app.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRevealRunnable implements Runnable {
   public final int mode;
   public final DetailItemFragment target;

   public ImageRevealRunnable(DetailItemFragment target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      DetailUiHelper callback;
      int code;
      reveal: {
         code = this.mode;
         DetailItemFragment fragment = this.target;
         switch(code) {
         case 0:
            code = DetailItemFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            GalleryVideoView videoView = fragment.videoView;
            if (videoView != null) {
               videoView.play();
            }

            fragment.setVideoVisible(true);
            View imageView = fragment.imageView;
            if (imageView != null) {
               // The still image is removed (GONE) only after the video view is made visible, so
               // the page is never blank between the two.
               imageView.setVisibility(8);
               callback = fragment.pagerCallback;
               if (callback != null) {
                  callback.requestAudioFocus();
               }

               return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
         case 1:
            code = DetailItemFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // FragmentWrapper sets isVideoStarted when the zoomable view cannot decode the image.
            // When it is set, the plain image view must carry the picture instead.
            if (!fragment.isVideoStarted) {
               View scaleView = fragment.scaleImageView;
               if (scaleView != null) {
                  scaleView.setVisibility(0);
                  return;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
               throw null;
            }

            View hiddenScaleView = fragment.scaleImageView;
            if (hiddenScaleView != null) {
               hiddenScaleView.setVisibility(8);
               View shownImageView = fragment.imageView;
               if (shownImageView != null) {
                  shownImageView.setVisibility(0);
                  ImageView drawableView = fragment.imageView;
                  if (drawableView != null) {
                     Drawable drawable = drawableView.getDrawable();
                     // Only a Glide GIF drawable is started and re-laid out, and its intrinsic
                     // size goes to the screen through onImageSizeKnown; a 480x270 GIF reports
                     // (480, 270).
                     if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                        com.bumptech.glide.load.resource.gif.GifDrawable animated = (com.bumptech.glide.load.resource.gif.GifDrawable)drawable;
                        animated.start();
                        View layoutView = fragment.imageView;
                        if (layoutView != null) {
                           layoutView.requestLayout();
                           callback = fragment.pagerCallback;
                           if (callback != null) {
                              int width = animated.getIntrinsicWidth();
                              int height = animated.getIntrinsicHeight();
                              callback.fragment.onImageSizeKnown(width, height);
                           }
                           break;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                        throw null;
                     }
                     break;
                  }

                  Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                  throw null;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
            throw null;
         case 2:
            code = DetailItemFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Hides the plain image view; any other view states are left as they are.
            View hiddenImageView = fragment.imageView;
            if (hiddenImageView != null) {
               hiddenImageView.setVisibility(8);
               return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
         default:
            code = DetailItemFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A fragment that is no longer added skips everything, including the audio focus
            // request.
            if (!fragment.isFragmentAdded()) {
               break reveal;
            }

            // With isDetailVisible set, playback is not started and only isVideoCompleted is
            // marked; focus is still requested below.
            if (fragment.isDetailVisible) {
               fragment.isVideoCompleted = true;
            } else {
               GalleryVideoView playerView = fragment.videoView;
               if (playerView != null) {
                  playerView.play();
               }

               fragment.setVideoVisible(true);
            }

            callback = fragment.pagerCallback;
            if (callback != null) {
               callback.requestAudioFocus();
            }
         }
      }

   }
}
