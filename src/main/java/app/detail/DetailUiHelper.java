/*
 * Groups the page screen's UI actions for a DetailBaseFragment: audio focus, revealing the image
 * once its load finishes, and immersive full screen. scheduleImageReveal either starts the
 * activity's postponed enter transition or, when none will run, fades the hidden views in and
 * posts the image reveal. toggleFullscreen flips the fragment's transitionRunning flag, which
 * serves as the full-screen state, and mirrors it into the window's system UI flags and
 * applyFullScreen. hide, hideControls and resumeVideo route to these actions.
 */
package app.detail;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.media4.ImageItem;
import app.media4.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class DetailUiHelper {
   public final DetailBaseFragment fragment;

   public DetailUiHelper(DetailBaseFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Calls onDetailReady on the fragment first, then asks for focus only if the fragment has an
    * AudioManager. No listener is passed, so later focus changes are not reported back.
    */
   public final void requestAudioFocus() {
      DetailBaseFragment detailFragment = this.fragment;
      detailFragment.onDetailReady();
      AudioManager audioManager = detailFragment.audioManager;
      if (audioManager != null) {
         audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, 3, 1);
      }

   }

   /**
    * Does nothing unless the loaded item has the same mediaId as the fragment's items field. On a
    * screen that is not restoring, a full-screen transition gets its postponed enter transition
    * started and no reveal is done here. Otherwise the transition-hidden container and bottom bar
    * fade in, and an image page posts the reveal 500 ms later.
    */
   public final void scheduleImageReveal(MediaItem mediaItem) {
      Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
      DetailBaseFragment detailFragment = this.fragment;
      MediaItem current = detailFragment.items;
      if (current != null && current.mediaId == mediaItem.mediaId) {
         if (detailFragment.isFullScreenTransition() && !detailFragment.restoringState) {
            FragmentActivity activity = detailFragment.getActivity();
            if (activity != null) {
               ActivityCompat.startPostponedEnterTransition(activity);
            }
         } else {
            if (detailFragment.isFullScreenTransition()) {
               revealView(detailFragment.getDetailContainer());
               ViewGroup bottomBar = detailFragment.getBottomBarView();
               if (bottomBar != null) {
                  revealView(bottomBar);
               }
            }

            DetailItemFragment itemFragment = detailFragment.getCurrentDetailFragment();
            if (itemFragment != null && itemFragment.mediaItem instanceof ImageItem) {
               View imageView = itemFragment.imageView;
               if (imageView != null) {
                  imageView.postDelayed((Runnable)(new ImageRevealRunnable(itemFragment, 1)), 500L);
                  return;
               }

               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
         }
      }

   }

   /**
    * Fades a view that was hidden (alpha 0) for the entry transition back in.
    */
   public static void revealView(View view) {
      view.animate().alpha(1.0F).setDuration(200L).start();
   }

   /**
    * Hides the bars by going full screen (slideshow start, the posted bar-hiding task); does
    * nothing when the screen is full screen already.
    */
   public final void hide() {
      if (!this.fragment.transitionRunning) {
         toggleFullscreen();
      }
   }

   /**
    * When transitions are enabled, the full-screen state is left alone and onDetailPaused runs
    * instead.
    */
   public final void toggleFullscreen() {
      DetailBaseFragment detailFragment = this.fragment;
      if (detailFragment.isTransitionEnabled()) {
         detailFragment.onDetailPaused();
      } else {
         detailFragment.transitionRunning = detailFragment.transitionRunning ^ true;
         Intrinsics.checkNotNullParameter(detailFragment, "<this>");
         Activity activity = detailFragment.getActivity();
         Window window;
         // With no activity the window flags are skipped, but applyFullScreen still runs with the
         // flipped state.
         if (activity != null) {
            window = activity.getWindow();
         } else {
            window = null;
         }

         if (window != null) {
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            int visibility = decorView.getSystemUiVisibility();
            int newVisibility;
            // Sets or clears the fullscreen, hide-navigation and immersive flags.
            if (detailFragment.transitionRunning) {
               newVisibility = visibility | 4 | 2 | 2048;
            } else {
               // -5, -3 and -2049 are the complements of 4, 2 and 2048, so only those three bits
               // are cleared and every other flag is kept.
               newVisibility = visibility & -5 & -3 & -2049;
            }

            decorView.setSystemUiVisibility(newVisibility);
         }

         detailFragment.applyFullScreen(detailFragment.transitionRunning);
      }

   }

   /** The camera screen's delayed task: hides the bars (full screen) after a pause in playback. */
   public final void hideControls() {
      hide();
   }

   /** A page's video plays again (after a drag was cancelled): the screen is told and takes audio focus. */
   public final void resumeVideo() {
      requestAudioFocus();
   }
}
