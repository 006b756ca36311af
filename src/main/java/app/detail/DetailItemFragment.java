/*
 * Shows one media item as a page of the detail pager and manages the page's views and video
 * playback. onCreate reads the item from the arguments. onCreateView binds either the zoomable
 * image view for an ImageItem or the video view for a VideoItem, and onViewCreated loads a Glide
 * thumbnail into the plain image view and registers on the event bus. onDestroyView unregisters
 * from the bus again. For videos, onResume attaches this fragment as the player's listener, and
 * player callbacks and activity pause/restart events then switch the thumbnail and video
 * visibility and report to the DetailBaseFragment reached through pagerCallback. The adapter must
 * set pagerCallback and dismissListener before the fragment is attached, because every such report
 * is skipped while they are null.
 */
package app.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.delegate.ViewActionDelegate;
import app.dismiss.DismissListener;
import app.event.ActivityPauseEvent;
import app.event.ActivityRestartEvent;
import util.EventBusHelper;
import app.imagesource.UriImageSource;
import app.listener.DetailItemListener;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import gallery.ai.photoeditor.R;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class DetailItemFragment extends Fragment implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, DetailItemListener {

   /**
    * Passed as the mode of this fragment's ViewActionDelegate, and read by DetailPagerAdapter when
    * it builds fragments.
    */
   public static final int DEFAULT_POSITION = 0;
   /**
    * Runnables posted here run on the UI thread, whatever thread queued them.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public ImageView imageView;
   public boolean isDetailVisible;
   /**
    * True for an ImageItem whose mime type is exactly "image/gif"; it is set in onViewCreated.
    */
   public boolean isVideoCompleted;
   public boolean isVideoStarted;
   public DismissFrameLayout dismissFrameLayout;
   public DismissListener dismissListener;
   /**
    * Given to the root DismissFrameLayout in onViewCreated, so drag-to-dismiss gestures on this
    * page go through this delegate.
    */
   public final ViewActionDelegate dismissListener2 = new ViewActionDelegate(DEFAULT_POSITION, this);
   public MediaItem mediaItem;
   public DetailUiHelper pagerCallback;
   /**
    * One-shot flag: onPrepared reads it, clears it and schedules the reveal.
    */
   public boolean playWhenPrepared;
   /**
    * Set by onActivityPause only when the video was playing, and consumed by onActivityRestart to
    * schedule playback to come back.
    */
   public boolean resumeAfterRestart;
   public SubsamplingScaleImageView scaleImageView;
   public GalleryVideoView videoView;

   /**
    * Without arguments, or with a value that is not a MediaItem, mediaItem stays null; the page
    * then binds neither the image nor the video view and loads nothing.
    */
   @Override
    public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Bundle bundle2 = this.getArguments();
      if (bundle2 != null) {
         Object item;
         // On API 34 and later the typed overload filters the class; older releases need the
         // untyped call plus the check below.
         if (Build.VERSION.SDK_INT >= 34) {
            item = bundle2.getParcelable("mediaItem", MediaItem.class);
         } else {
            item = bundle2.getParcelable("mediaItem");
            // A value of another type is treated as missing
            if (!MediaItem.class.isInstance(item)) {
               item = null;
            }
         }
         this.mediaItem = (MediaItem)item;
      }
   }

   @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
      // Inflated with attachToParent false; the fragment framework attaches the returned view
      // itself.
      View inflate = layoutInflater.inflate(R.layout.fragment_detail_item, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "view");
      View findViewById = inflate.findViewById(R.id.detail_item_layout);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.detail_item_layout)");
      this.dismissFrameLayout = (DismissFrameLayout)findViewById;
      MediaItem mediaItem = this.mediaItem;
      if (mediaItem instanceof ImageItem) {
         View findViewById2 = inflate.findViewById(R.id.iv_pager_image);
         Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_pager_image)");
         this.scaleImageView = (SubsamplingScaleImageView)findViewById2;
         // Tiles and minimum scale are set before any image is assigned; the image itself is set
         // later, in onViewCreated.
         this.scaleImageView.setOrientation(-1);
         SubsamplingScaleImageView subsamplingScaleImageView3 = this.scaleImageView;
         if (subsamplingScaleImageView3 != null) {
            subsamplingScaleImageView3.setMinimumTileDpi(160);
            SubsamplingScaleImageView subsamplingScaleImageView4 = this.scaleImageView;
            if (subsamplingScaleImageView4 != null) {
               subsamplingScaleImageView4.setMinimumDpi(80);
               SubsamplingScaleImageView subsamplingScaleImageView5 = this.scaleImageView;
               if (subsamplingScaleImageView5 != null) {
                  subsamplingScaleImageView5.setDoubleTapZoomScale(1.5f);
                  SubsamplingScaleImageView subsamplingScaleImageView6 = this.scaleImageView;
                  if (subsamplingScaleImageView6 != null) {
                     // Both listeners wrap this fragment, so the view holds a reference to it
                     // until onDestroyView clears them.
                     subsamplingScaleImageView6.setOnImageEventListener(new FragmentWrapper(this));
                     SubsamplingScaleImageView subsamplingScaleImageView7 = this.scaleImageView;
                     if (subsamplingScaleImageView7 != null) {
                        subsamplingScaleImageView7.setOnDoubleTapClickListener(new FragmentWrapper(this));
                        SubsamplingScaleImageView subsamplingScaleImageView8 = this.scaleImageView;
                        if (subsamplingScaleImageView8 != null) {
                           subsamplingScaleImageView8.setOnClickListener(this);
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
            throw null;
         }
      } else if (mediaItem instanceof VideoItem) {
         // Not checked for null: a layout without this id leaves videoView null, and every later
         // video call is skipped.
         this.videoView = (GalleryVideoView)inflate.findViewById(R.id.cgallery_detail_video);
      }
      View findViewById3 = inflate.findViewById(R.id.iv_image);
      Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_image)");
      this.imageView = (ImageView)findViewById3;
      // The thumbnail, the full-screen overlay and the zoomable view all route taps to onClick,
      // where they either toggle full screen or snap a drag back.
      this.imageView.setOnClickListener(this);
      inflate.findViewById(R.id.full_screen_view).setOnClickListener(this);
      MediaItem mediaItem2 = this.mediaItem;
      if (mediaItem2 != null) {
         // The tag and the transition name both come from mediaId. For example, mediaId 42 gives
         // the Integer tag 42 and the transition name "42", so a shared-element transition can
         // find this page's thumbnail.
         inflate.setTag(Integer.valueOf(mediaItem2.mediaId));
         ImageView imageView3 = this.imageView;
         if (imageView3 != null) {
            imageView3.setTransitionName(String.valueOf(mediaItem2.mediaId));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
         }
      }
      return inflate;
   }

   @Override
    public final void onDestroyView() {
      super.onDestroyView();
      EventBusHelper.unregister(this);
      if (this.mediaItem instanceof ImageItem) {
         SubsamplingScaleImageView subsamplingScaleImageView = this.scaleImageView;
         if (subsamplingScaleImageView != null) {
            subsamplingScaleImageView.reset(true);
            subsamplingScaleImageView.imageEventListener = null;
            subsamplingScaleImageView.doubleTapClickListener = null;
            subsamplingScaleImageView.bitmapDecoderFactory = null;
            subsamplingScaleImageView.regionDecoderFactory = null;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
            throw null;
         }
      }
   }

   @Override
    public final void onPause() {
      super.onPause();
      if (this.mediaItem instanceof VideoItem) {
         GalleryVideoView videoView = this.videoView;
         if (videoView != null) {
            videoView.pause();
         }
         ImageView imageView = this.imageView;
         if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            DetailUiHelper pagerCallback = this.pagerCallback;
            if (pagerCallback != null) {
               DetailBaseFragment fragment = pagerCallback.fragment;
               fragment.onDetailStopped();
               AudioManager audioManager = fragment.audioManager;
               if (audioManager != null) {
                  audioManager.abandonAudioFocus(null);
               }
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
         }
      }
   }

   /**
    * The listeners are attached again on every resume, so they are present each time the page
    * comes back to the foreground.
    */
   @Override
    public final void onResume() {
      super.onResume();
      if (this.mediaItem instanceof VideoItem) {
         GalleryVideoView videoView = this.videoView;
         if (videoView != null) {
            videoView.setOnClickListener(this);
         }

         GalleryVideoView videoView2 = this.videoView;
         if (videoView2 != null) {
            videoView2.setOnPreparedListener(this);
         }

         GalleryVideoView videoView3 = this.videoView;
         if (videoView3 != null) {
            videoView3.setOnCompletionListener(this);
         }

         GalleryVideoView videoView4 = this.videoView;
         if (videoView4 != null) {
            videoView4.setOnInfoListener(this);
         }

         GalleryVideoView videoView5 = this.videoView;
         if (videoView5 != null) {
            videoView5.setOnProgressListener(new FragmentWrapper(this));
         }

         GalleryVideoView videoView6 = this.videoView;
         if (videoView6 != null) {
            videoView6.setMLayoutChangedListener(this);
         }
      }
   }

   @Override
    public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The cast assumes the inflated layout's root is a DismissFrameLayout; any other root throws
      // ClassCastException here.
      DismissFrameLayout dismissFrameLayout = (DismissFrameLayout)view;
      dismissFrameLayout.setDismissListener(this.dismissListener2);
      MediaItem mediaItem = this.mediaItem;
      if (mediaItem != null) {
         // A missing item or a null URI skips all loading, but the fragment still registers on the
         // event bus below.
         Uri uri = mediaItem.getUri();
         if (uri != null) {
            MediaImageCallback requestListener = new MediaImageCallback(this, mediaItem);
            Context context = dismissFrameLayout.getContext();
            Drawable drawableResource = ContextCompat.getDrawable(context, R.drawable.ic_photo_default);
            // The thumbnail request uses a default drawable, the item's cache key and
            // MediaImageCallback as listener.
            // It animates: a GIF comes as a GifDrawable.
            RequestBuilder request = Glide.with(this).load(uri).error(drawableResource).signature(mediaItem.getCacheKey()).listener(requestListener);
            Intrinsics.checkNotNullExpressionValue(request, "with(this).load(uri)\n   \u2026      .listener(listener)");
            Integer performanceLevel = null;
            DetailUiHelper pagerCallback = this.pagerCallback;
            if (pagerCallback != null) {
               // With no pagerCallback the level stays null, and the thumbnail loads at the 0.8
               // multiplier.
               performanceLevel = pagerCallback.fragment.performanceLevel;
            }

            // Level 0 loads at half size, level 2 at full size, anything else at 0.8
            float sizeMultiplier = 0.8f;
            if (performanceLevel != null && performanceLevel.intValue() == 0) {
               sizeMultiplier = 0.5f;
            } else if (performanceLevel != null && performanceLevel.intValue() == 2) {
               sizeMultiplier = 1.0f;
            }

            // Glide scales the target size by this factor. For example, a 1080 px wide view at
            // level 0 decodes about 540 px wide.
            RequestBuilder requestBuilder = (RequestBuilder) request.sizeMultiplier(sizeMultiplier);
            ImageView imageView = this.imageView;
            if (imageView != null) {
               // An image gets both a quick Glide thumbnail in imageView and the full-resolution,
               // tiled source in the zoomable view.
               requestBuilder.into(imageView);
               MediaItem mediaItem2 = this.mediaItem;
               if (mediaItem2 instanceof ImageItem) {
                  // A GIF plays in the plain image view (the zoomable view holds one still frame):
                  // the reveal (mode 1 of ImageRevealRunnable) shows it there and starts it.
                  this.isVideoStarted = "image/gif".equals(mediaItem2.mimeType);
                  SubsamplingScaleImageView subsamplingScaleImageView = this.scaleImageView;
                  if (subsamplingScaleImageView != null) {
                     subsamplingScaleImageView.setImage(new UriImageSource(uri));
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                     throw null;
                  }
               } else if (mediaItem2 instanceof VideoItem) {
                  // A video keeps both views visible, so the thumbnail stays over the video until
                  // a reveal runnable changes visibility.
                  View videoView = this.videoView;
                  if (videoView != null) {
                     videoView.setVisibility(View.VISIBLE);
                  }
                  View imageView2 = this.imageView;
                  if (imageView2 != null) {
                     imageView2.setVisibility(View.VISIBLE);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                     throw null;
                  }
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
         }
      }
      // Registration happens last; onDestroyView balances it.
      EventBusHelper.register(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onActivityPause(ActivityPauseEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (this.mediaItem instanceof VideoItem) {
         boolean active = false;
         GalleryVideoView currentVideo = this.videoView;
         if (currentVideo != null) {
            active = currentVideo.playerController.isPlaying();
         }
         if (active) {
            this.resumeAfterRestart = true;
            GalleryVideoView videoView = this.videoView;
            if (videoView != null) {
               videoView.pause();
            }
            DetailUiHelper pagerCallback = this.pagerCallback;
            if (pagerCallback != null) {
               DetailBaseFragment fragment = pagerCallback.fragment;
               fragment.onDetailStopped();
               AudioManager audioManager = fragment.audioManager;
               if (audioManager != null) {
                  audioManager.abandonAudioFocus(null);
               }
            }
            this.setVideoVisible(false);
            ImageView imageView = this.imageView;
            if (imageView != null) {
               imageView.setVisibility(View.VISIBLE);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onActivityRestart(ActivityRestartEvent activityRestartEvent) {
      Intrinsics.checkNotNullParameter(activityRestartEvent, "event");
      MediaItem mediaItem = this.mediaItem;
      if (mediaItem instanceof VideoItem) {
         if (this.resumeAfterRestart) {
            this.resumeAfterRestart = false;
            View videoView = this.videoView;
            if (videoView != null) {
               videoView.postDelayed(new ImageRevealRunnable(this, 0), 1000L);
            }
         } else {
            ImageView imageView = this.imageView;
            if (imageView != null) {
               imageView.setVisibility(View.VISIBLE);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
         }
      }
   }

   @Override
    public final void onClick(View view) {
      DismissFrameLayout dismissFrameLayout = this.dismissFrameLayout;
      if (dismissFrameLayout != null) {
         if (dismissFrameLayout.dragHelper.getState() == 0) {
            DetailUiHelper pagerCallback = this.pagerCallback;
            if (pagerCallback != null) {
               pagerCallback.toggleFullscreen();
            }
         } else {
            DismissFrameLayout dismissFrameLayout2 = this.dismissFrameLayout;
            if (dismissFrameLayout2 != null) {
               dismissFrameLayout2.resetPosition();
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mDismissFrameLayout");
               throw null;
            }
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mDismissFrameLayout");
         throw null;
      }
   }

   @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
      DetailUiHelper pagerCallback = this.pagerCallback;
      if (pagerCallback != null) {
         DetailBaseFragment fragment = pagerCallback.fragment;
         // Full screen is toggled back only while a transition flag is set but transitions are
         // disabled.
         if (fragment.transitionRunning && !fragment.isTransitionEnabled()) {
            pagerCallback.toggleFullscreen();
         }
         fragment.onDetailStarted();
         AudioManager audioManager = fragment.audioManager;
         if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
         }
      }

      GalleryVideoView videoView = this.videoView;
      if (videoView != null) {
         videoView.seekToProgress(0.0f);
      }

      DetailUiHelper pagerCallback2 = this.pagerCallback;
      // The screen-on flag is cleared only when transitions are disabled; otherwise it is left as
      // it was.
      if (pagerCallback2 != null && !pagerCallback2.fragment.isTransitionEnabled()) {
         GalleryVideoView videoView2 = this.videoView;
         if (videoView2 != null) {
            videoView2.setKeepScreenOn(false);
         }
      }
   }

   @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
      // MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START is 3: when the first frame renders, a mode-2
      // reveal is queued on the main handler. Returning true marks that info as handled, and every
      // other code returns false.
      switch (i) {
         case 3:
            this.mainHandler.post(new ImageRevealRunnable(this, 2));
            return true;
         default:
            break;
      }
      return false;
   }

   @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
      // A pending request to play is consumed once and turns into a mode-3 reveal 1000 ms later.
      if (this.playWhenPrepared) {
         this.playWhenPrepared = false;
         GalleryVideoView videoView = this.videoView;
         if (videoView != null) {
            videoView.postDelayed(new ImageRevealRunnable(this, 3), 1000L);
         }
      }

      // Only a resumed page reports to the pager fragment, so pages prepared off-screen do not
      // push their video size.
      if (this.isResumed()) {
         DetailUiHelper pagerCallback = this.pagerCallback;
         if (pagerCallback != null) {
            DetailBaseFragment fragment = pagerCallback.fragment;
            fragment.onDetailDestroyed();
         }

         if (mediaPlayer != null) {
            // getVideoWidth and getVideoHeight can throw on a player in a bad state; the exception
            // is only logged, and the size is not reported.
            try {
               DetailUiHelper pagerCallback2 = this.pagerCallback;
               if (pagerCallback2 != null) {
                  int videoWidth = mediaPlayer.getVideoWidth();
                  int videoHeight = mediaPlayer.getVideoHeight();
                  DetailBaseFragment fragment2 = pagerCallback2.fragment;
                  fragment2.onImageSizeKnown(videoWidth, videoHeight);
               }
            } catch (Exception e) {
               Log.e("DetailItemFragment", "onPrepared: " + e);
            }
         }
      }
   }

   /**
    * Pauses only when playerController's isPlaying() returns true; a null video view does nothing.
    */
   public final void pauseVideo() {
      GalleryVideoView videoView = this.videoView;
      boolean shouldPause;
      if (videoView != null) {
         shouldPause = videoView.playerController.isPlaying();
      } else {
         shouldPause = false;
      }

      if (shouldPause) {
         GalleryVideoView videoView2 = this.videoView;
         if (videoView2 != null) {
            videoView2.pause();
         }
      }
   }

   /**
    * Starts playback only when isPlaying() returns false; a null video view does nothing.
    */
   public final void resumeVideo() {
      GalleryVideoView videoView = this.videoView;
      byte cond = 0;
      if (videoView != null) {
         PlayerController playbackController = videoView.playerController;
         boolean isTrue = playbackController.isPlaying();
         if (!isTrue) {
            cond = 1;
         }
      }

      // After starting playback, the video is shown, the thumbnail is hidden and audio focus is
      // requested through pagerCallback. A missing pagerCallback skips only the focus request.
      if (cond != 0) {
         GalleryVideoView videoView2 = this.videoView;
         if (videoView2 != null) {
            videoView2.play();
         }
         this.setVideoVisible(true);
         ImageView imageView = this.imageView;
         if (imageView != null) {
            imageView.setVisibility(View.GONE);
            DetailUiHelper pagerCallback = this.pagerCallback;
            if (pagerCallback != null) {
               pagerCallback.requestAudioFocus();
               return;
            }
            return;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mImageView");
         throw null;
      }
   }

   /**
    * Hidden means GONE, not INVISIBLE, so the view also gives up its layout space.
    */
   public final void setVideoVisible(boolean visible) {
      View videoView = this.videoView;
      if (videoView != null) {
         videoView.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
   }

   public final MediaItem getMediaItem() {
      return this.mediaItem;
   }

   public final ImageView getImageView() {
      return this.imageView;
   }

   public final GalleryVideoView getVideoView() {
      return this.videoView;
   }

   /**
    * Lets collaborators check whether this fragment is currently added, without holding the
    * Fragment API.
    */
   public final boolean isFragmentAdded() {
      return this.isAdded();
   }
}
