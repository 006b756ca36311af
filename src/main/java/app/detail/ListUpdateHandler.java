/*
 * A one-argument function that applies updates to a DetailBaseFragment, chosen by mode. Mode 0
 * takes a new list of media items: a null or empty list finishes the activity. Otherwise mode 0
 * replaces the pages, moves the pager to the restored item's new position, and redraws the current
 * page only if its item changed. Any other mode takes an index and moves the pager there when it
 * is in range. Each call returns Unit.
 */
package app.detail;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.media4.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class ListUpdateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final DetailBaseFragment fragment;
   public final int mode;

   public ListUpdateHandler(DetailBaseFragment fragment, int mode) {
      super(1);
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      boolean changed = false;
      DetailBaseFragment detailFragment;
      MediaItem previousItem;
      int index;
      ArrayList pageItems;
      switch(this.mode) {
      case 0:
         List list = (List)value;
         if (list != null && !list.isEmpty()) {
            index = 1;
         } else {
            index = 0;
         }

         detailFragment = this.fragment;
         if (index != 0) {
            previousItem = detailFragment.getCurrentItem();
            pageItems = detailFragment.pageItems;
            pageItems.clear();
            pageItems.addAll((Collection)list);
            detailFragment.getPagerAdapter().refreshIds();
            index = detailFragment.currentIndex;
            MediaItem restoredItem = detailFragment.restoredItem;
            if (restoredItem != null) {
               // binarySearch needs the new list sorted by DATE_SORTER, and a negative result
               // leaves the index as it was. If the restored item is now at 7 while currentIndex
               // is 5, currentIndex becomes 7 and the pager jumps there without animation.
               int found = Collections.binarySearch(list, restoredItem, MediaItem.DATE_SORTER.getComparator());
               if (found >= 0 && found != detailFragment.currentIndex) {
                  detailFragment.currentIndex = found;
                  detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
               }
            }

            // The rest runs only when the restored-item search left currentIndex unchanged.
            if (Math.abs(index - detailFragment.currentIndex) == 0) {
               detailFragment.getPagerAdapter().notifyDataSetChanged();
               MediaItem currentItem = detailFragment.getCurrentItem();
               if (previousItem != null) {
                  boolean same;
                  // The items count as the same when mediaId, all three dates, both file flags and
                  // tag match, and the new filePath is null or equal. Any difference marks the
                  // page as changed.
                  if (currentItem != null && currentItem.mediaId == previousItem.mediaId && (currentItem.filePath == null || Intrinsics.areEqual(currentItem.filePath, previousItem.filePath)) && currentItem.dateModified == previousItem.dateModified && currentItem.dateTaken == previousItem.dateTaken && currentItem.dateAdded == previousItem.dateAdded && currentItem.hasLocalFile == previousItem.hasLocalFile && Intrinsics.areEqual(currentItem.tag, previousItem.tag) && currentItem.hasCachedFile == previousItem.hasCachedFile) {
                     same = true;
                  } else {
                     same = false;
                  }

                  if (!same) {
                     changed = true;
                  }
               }

               // A changed item becomes the new restoredItem, is shown again and is reported
               // through onItemChanged. Otherwise only a pager out of step with currentIndex is
               // moved back.
               if (changed) {
                  detailFragment.currentIndex = detailFragment.currentIndex;
                  MediaItem newItem = detailFragment.getCurrentItem();
                  detailFragment.restoredItem = newItem;
                  detailFragment.showCurrentItem();
                  detailFragment.onItemChanged(newItem);
               } else if (detailFragment.getViewPager().getCurrentItem() != detailFragment.currentIndex) {
                  detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
               }
            }
         } else {
            Activity activity = detailFragment.getActivity();
            if (activity != null) {
               activity.finish();
            }
         }
         break;
      default:
         detailFragment = this.fragment;
         // value must be a non-null Integer. It is stored even when out of range, but the pager
         // only moves for 0 <= index < size; index 3 with 3 pages is stored but not applied.
         Intrinsics.checkNotNullExpressionValue((Integer)value, "it");
         detailFragment.currentIndex = (Integer)value;
         pageItems = detailFragment.pageItems;
         if (!pageItems.isEmpty()) {
            index = detailFragment.currentIndex;
            if (index >= 0 && index < pageItems.size()) {
               detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
            }
         }
      }

      return unit;
   }
}
