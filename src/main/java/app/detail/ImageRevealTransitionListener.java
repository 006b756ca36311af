/*
 * When the enter transition ends, this reveals the current page. An image page has the
 * zoomable-view reveal (ImageRevealRunnable mode 1) posted 500 ms later. On a full-screen
 * transition, the detail container and bottom bar that were hidden for it fade back in. The other
 * callbacks are empty, so a cancelled transition leaves those views hidden.
 */
package app.detail;

import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import app.media4.ImageItem;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRevealTransitionListener implements Transition.TransitionListener {
   public final DetailBaseFragment fragment;

   public ImageRevealTransitionListener(DetailBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTransitionCancel(Transition transition) {
   }

   @Override
   public final void onTransitionEnd(Transition transition) {
      DetailBaseFragment detailFragment = this.fragment;
      DetailItemFragment itemFragment = detailFragment.getCurrentDetailFragment();
      if (itemFragment != null && itemFragment.mediaItem instanceof ImageItem) {
         View imageView = itemFragment.imageView;
         if (imageView != null) {
            imageView.postDelayed((Runnable)(new ImageRevealRunnable(itemFragment, 1)), 500L);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
         }
      }

      if (detailFragment.isFullScreenTransition()) {
         DetailUiHelper.revealView(detailFragment.getDetailContainer());
         ViewGroup bottomBar = detailFragment.getBottomBarView();
         if (bottomBar != null) {
            DetailUiHelper.revealView(bottomBar);
         }
      }

   }

   @Override
   public final void onTransitionPause(Transition transition) {
   }

   @Override
   public final void onTransitionResume(Transition transition) {
   }

   @Override
   public final void onTransitionStart(Transition transition) {
   }
}
