/*
 * Shows video from a PlayerController on a TextureView and turns each user command into a message
 * code sent to the controller's playerHandler. When the texture becomes available, a Surface is
 * wrapped around it and prepare() hands the URI, loop flag, listeners and surface to the
 * controller, which queues codes 1, 8 and 2 after clearing the queue. play, pause, seek and loop
 * changes first remove any pending message with the same code, so repeated calls leave only one of
 * each. onMeasure fits the view to the video's aspect ratio and passes the result to the detail
 * fragment.
 */
package com.fenvaro.photos.gallery.simple.widget.video;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import app.detail.DetailItemFragment;
import app.detail.DetailUiHelper;

import app.listener.DetailItemListener;
import listener.ProgressListener;
import app.listener.VideoErrorListener;
import app.listener.VideoSizeChangedListener;

public final class GalleryVideoView extends TextureView implements TextureView.SurfaceTextureListener {
   public static final int UNSET = 0;
   public AlertDialog dialog;
   public final Handler handler;
   public DetailItemListener layoutChangedListener;
   public boolean looping;
   public final VideoErrorListener errorListener;
   public final PlayerController playerController;
   public final VideoSizeChangedListener sizeChangedListener;
   /**
    * Wraps surfaceTexture; released and nulled when the texture is destroyed, and prepare() only
    * talks to the controller while it is non-null.
    */
   public Surface surface;
   /**
    * Kept after the texture is destroyed so prepare() can attach it to the view again.
    */
   public SurfaceTexture surfaceTexture;
   /**
    * Set when the texture goes away; prepare() uses it to decide whether the kept texture must be
    * reattached.
    */
   public boolean surfaceWasDestroyed;
   public Uri videoUri;
   /**
    * While either dimension is 0, onMeasure keeps the getDefaultSize result and does no aspect
    * fitting.
    */
   public int videoWidth;
   public int videoHeight;

   public GalleryVideoView(final Context context, final AttributeSet attrs) {
      super(context, attrs, 0);
      this.playerController = PlayerController.helper.getPlayerController(context.getApplicationContext());
      this.handler = new Handler(Looper.getMainLooper());
      this.sizeChangedListener = new VideoSizeChangedListener(this);
      this.errorListener = new VideoErrorListener(this, context);
      // The texture callbacks below drive prepare(), so nothing reaches the player until a texture
      // exists.
      this.setSurfaceTextureListener(this);
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      this.requestFocus();
   }

   /**
    * Sends a fresh code 4, then cancels pending code 5 on the player thread and code 20 on the
    * main thread, the same codes that play() sends or clears.
    */
   public final void pause() {
      PlayerController controller = this.playerController;
      controller.playerHandler.removeMessages(4);
      controller.playerHandler.sendEmptyMessage(4);
      controller.playerHandler.removeMessages(5);
      controller.mainHandler.removeMessages(20);
      this.setKeepScreenOn(false);
   }

   /**
    * Clears main-thread code 20, then queues codes 3 and 5 in that order; removing each first
    * keeps a single copy when play() is called repeatedly.
    */
   public final void play() {
      PlayerController controller = this.playerController;
      controller.mainHandler.removeMessages(20);
      controller.playerHandler.removeMessages(3);
      controller.playerHandler.sendEmptyMessage(3);
      controller.playerHandler.removeMessages(5);
      controller.playerHandler.sendEmptyMessage(5);
      this.setKeepScreenOn(true);
   }

   public final void seekToProgress(final float volume) {
      PlayerController controller = this.playerController;
      controller.playerHandler.removeMessages(7);
      // The fraction of the duration to seek to travels as a boxed Float in obj. Any unsent
      // earlier seek is dropped, so only the latest value is applied.
      Message msg = new Message();
      msg.what = 7;
      msg.obj = volume;
      controller.playerHandler.sendMessage(msg);
   }

   public final DetailItemListener getMLayoutChangedListener() {
      return this.layoutChangedListener;
   }

   // Fits the view to the video's aspect ratio within the given measure specs.
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
      int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
      if (this.videoWidth > 0 && this.videoHeight > 0) {
         int widthMode = MeasureSpec.getMode(widthMeasureSpec);
         width = MeasureSpec.getSize(widthMeasureSpec);
         int heightMode = MeasureSpec.getMode(heightMeasureSpec);
         height = MeasureSpec.getSize(heightMeasureSpec);
         // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. With both exact,
         // cross products are compared without dividing, and the larger side is shrunk: spec
         // 1080x1920 with video 1920x1080 gives 1166400 against 3686400, so height becomes 1166400
         // / 1920 = 607.
         if (widthMode == 1073741824 && heightMode == 1073741824) {
            int specAspectRatio = width * this.videoHeight;
            int specAspectRatioX = height * this.videoWidth;
            if (specAspectRatioX < specAspectRatio) {
               width = specAspectRatioX / this.videoHeight;
            } else if (specAspectRatioX > specAspectRatio) {
               height = specAspectRatio / this.videoWidth;
            }
         } else if (widthMode == 1073741824) {
            int scaledHeight = width * this.videoHeight / this.videoWidth;
            if (heightMode == Integer.MIN_VALUE && scaledHeight > height) {
               width = this.videoWidth * height / this.videoHeight;
            } else {
               height = scaledHeight;
            }
         } else if (heightMode == 1073741824) {
            // Mirror of the case above: width follows the fixed height unless an AT_MOST width cap
            // is exceeded, in which case height is recomputed from the cap.
            int scaledWidth = height * this.videoWidth / this.videoHeight;
            if (widthMode != Integer.MIN_VALUE || scaledWidth <= width) {
               width = scaledWidth;
            } else {
               height = this.videoHeight * width / this.videoWidth;
            }
         } else {
            // No exact side: start from the video's own size and scale down only where an AT_MOST
            // bound is smaller.
            int targetWidth;
            if (heightMode == Integer.MIN_VALUE && this.videoHeight > height) {
               targetWidth = height * this.videoWidth / this.videoHeight;
            } else {
               targetWidth = this.videoWidth;
               height = this.videoHeight;
            }

            if (widthMode != Integer.MIN_VALUE || targetWidth <= width) {
               width = targetWidth;
            } else {
               // The width cap wins, and height is recomputed from it to keep the ratio.
               height = this.videoHeight * width / this.videoWidth;
            }
         }
      }

      this.setMeasuredDimension(width, height);
      DetailItemListener listener = this.layoutChangedListener;
      if (listener != null) {
         // The listener is cast to DetailItemFragment, so any other DetailItemListener
         // implementation would throw here.
         DetailUiHelper pagerCallback = ((DetailItemFragment) listener).pagerCallback;
         if (pagerCallback != null) {
            pagerCallback.fragment.onImageSizeKnown(width, height);
         }
      }

   }

   @Override
   public final void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
      this.surfaceTexture = surface;
      this.surface = new Surface((SurfaceTexture)surface);
      this.prepare();
   }

   @Override
   public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
      if (this.surface != null) {
         this.surface.release();
      }
      this.surface = null;
      this.surfaceWasDestroyed = true;
      // Returning false stops TextureView from releasing the SurfaceTexture, which keeps it usable
      // for the reattach in prepare().
      return false;
   }

   @Override
   public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, int width, int height) {
   }

   @Override
   public final void onSurfaceTextureUpdated(final SurfaceTexture surface) {
   }

   public final void prepare() {
      // After a destroy, the view has no texture attached; the kept one is put back and given a
      // new Surface.
      if (this.surfaceWasDestroyed && this.getSurfaceTexture() == null) {
         SurfaceTexture texture = this.surfaceTexture;
         if (texture != null) {
            this.setSurfaceTexture((SurfaceTexture)texture);
            this.surface = new Surface((SurfaceTexture)texture);
         }
      }

      // Cleared on every call, so the reattach runs at most once per destroy.
      this.surfaceWasDestroyed = false;
      // Without both a URI and a surface nothing is sent; onSurfaceTextureAvailable calls
      // prepare() again once a texture exists.
      if (this.videoUri != null && this.surface != null) {
         PlayerController controller = this.playerController;
         controller.mediaPlayer.setOnVideoSizeChangedListener(this.sizeChangedListener);
         controller.errorListener = this.errorListener;
         controller.mediaPlayer.setOnErrorListener(this.errorListener);
         controller.looping = this.looping;
         controller.uri = this.videoUri;
         // Every queued player message is dropped, so commands for an earlier video cannot run
         // after the new sequence. Codes 1, 8 (carrying the surface) and 2 then run in that order
         // on the player looper.
         controller.playerHandler.removeCallbacksAndMessages(null);
         controller.playerHandler.sendEmptyMessage(1);
         controller.mainHandler.removeMessages(20);
         Surface currentSurface = this.surface;
         controller.playerHandler.removeMessages(8);
         Message msg = new Message();
         msg.what = 8;
         msg.obj = currentSurface;
         controller.playerHandler.sendMessage(msg);
         controller.playerHandler.removeMessages(2);
         controller.playerHandler.sendEmptyMessage(2);
      }

   }

   public final void setMLayoutChangedListener(final DetailItemListener listener) {
      this.layoutChangedListener = listener;
   }

   /**
    * Stored on the view as well, so the next prepare() copies it to the controller again.
    */
   public final void setLoop(boolean looping) {
      this.looping = looping;
      PlayerController controller = this.playerController;
      controller.looping = looping;
      controller.playerHandler.removeMessages(16);
      controller.playerHandler.sendEmptyMessage(16);
   }

   /**
    * Completion and prepared listeners are kept on the controller, which is itself the
    * MediaPlayer's completion listener; the info listener goes straight to the MediaPlayer, so
    * onCreate must already have created it.
    */
   public final void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
      this.playerController.completionListener = listener;
   }

   public final void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
      this.playerController.mediaPlayer.setOnInfoListener(listener);
   }

   public final void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
      this.playerController.preparedListener = listener;
   }

   public final void setOnProgressListener(final ProgressListener listener) {
      this.playerController.progressListener = listener;
   }
}
