/*
 * Narrows the shared-element transition between the media grid and the detail pager, chosen by
 * mode. Mode 0 treats the fragment as a DetailBaseFragment and maps only the image view of the
 * current page. Any other mode treats it as a BaseMediaFragment and maps the grid cell at
 * scrollToPosition. In both cases the view is found by its item's mediaId tag. Mode 1 also makes
 * the shared view fully opaque before the snapshot, so it is not captured while faded out.
 */
package app.detail;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.core.app.SharedElementCallback;

import app.gallery.media.BaseMediaFragment;
import app.media4.MediaBase;
import app.media4.MediaItem;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SharedElementHelper extends SharedElementCallback {
   public final Fragment fragment;
   public final int mode;

   public SharedElementHelper(int mode, Fragment fragment) {
      super();
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
      Parcelable snapshot;
      switch(this.mode) {
      case 1:
         if (sharedElement != null) {
            sharedElement.setAlpha(1.0F);
         }

         Parcelable captured = super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
         Intrinsics.checkNotNullExpressionValue(captured, "super.onCaptureSharedEle\u2026creenBounds\n            )");
         snapshot = captured;
         break;
      default:
         snapshot = super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
      }

      return snapshot;
   }

   @Override
   public final void onMapSharedElements(List names, Map sharedElements) {
      BaseMediaFragment mediaFragment;
      View itemView;
      MediaBase item;
      Object transitionName;
      View sharedView;
      switch(this.mode) {
      case 0:
         Intrinsics.checkNotNullParameter(names, "names");
         Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
         DetailBaseFragment detailFragment = (DetailBaseFragment)this.fragment;
         // An empty page list, or a currentIndex past its end, clears both collections, so no
         // shared element is used at all.
         if (!detailFragment.pageItems.isEmpty() && detailFragment.currentIndex < detailFragment.pageItems.size()) {
            View pageView = detailFragment.getViewPager().findViewWithTag(((MediaItem)detailFragment.pageItems.get(detailFragment.currentIndex)).mediaId);
            sharedView = null;
            if (pageView != null) {
               sharedView = (ImageView)pageView.findViewById(gallery.ai.photoeditor.R.id.iv_image);
            }

            // If the page view or its transition name is missing, the collections are left as the
            // framework supplied them.
            if (sharedView != null && sharedView.getTransitionName() != null) {
               sharedElements.clear();
               names.clear();
               String name = sharedView.getTransitionName();
               Intrinsics.checkNotNullExpressionValue(name, "sharedView.transitionName");
               names.add(name);
               transitionName = sharedView.getTransitionName();
               Intrinsics.checkNotNullExpressionValue(transitionName, "sharedView.transitionName");
               sharedElements.put((String)transitionName, sharedView);
            }
         } else {
            sharedElements.clear();
            names.clear();
         }
         break;
      default:
         Intrinsics.checkNotNullParameter(names, "names");
         Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
         mediaFragment = (BaseMediaFragment)this.fragment;
         // If the entry at scrollToPosition is not a MediaItem, or its cell is not in the
         // RecyclerView, the mapping is left unchanged.
         item = mediaFragment.getAdapter().getItem(mediaFragment.scrollToPosition);
         if (item instanceof MediaItem) {
            View recyclerView = mediaFragment.mRecyclerView;
            if (recyclerView != null) {
               itemView = recyclerView.findViewWithTag(((MediaItem)item).mediaId);
            } else {
               itemView = null;
            }

            if (itemView != null) {
               sharedView = itemView.findViewById(gallery.ai.photoeditor.R.id.iv_image);
               Intrinsics.checkNotNullExpressionValue(sharedView, "itemView.findViewById(R.id.iv_image)");
               if (sharedView.getTransitionName() != null) {
                  names.clear();
                  transitionName = sharedView.getTransitionName();
                  Intrinsics.checkNotNullExpressionValue(transitionName, "view.transitionName");
                  names.add((String)transitionName);
                  sharedElements.clear();
                  transitionName = sharedView.getTransitionName();
                  Intrinsics.checkNotNullExpressionValue(transitionName, "view.transitionName");
                  sharedElements.put((String)transitionName, sharedView);
               }
            }
         }
      }

   }
}
