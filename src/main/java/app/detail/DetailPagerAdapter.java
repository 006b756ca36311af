/*
 * Supplies one DetailItemFragment per media item to a ViewPager2 and keys pages by mediaId.
 * getItemId reads the live list, while containsItem checks the itemIds snapshot. After the list
 * changes, refreshIds must run before notifyDataSetChanged, so that both methods see the same ids
 * and FragmentStateAdapter keeps or removes the right fragments.
 */
package app.detail;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.delegate.ViewActionDelegate;
import app.dismiss.DismissListener;
import app.media4.MediaItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPagerAdapter extends FragmentStateAdapter {

   /**
    * Snapshot of mediaIds, rebuilt only by refreshIds.
    */
   public final ArrayList itemIds;
   public final DismissListener dismissListener;
   public final DetailUiHelper pagerCallback;
   public final List mediaItems;

   public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList detailList, DetailUiHelper pagerCallback, ViewActionDelegate onDismissListener) {
      super(fragmentManager, lifecycle);
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      Intrinsics.checkNotNullParameter(detailList, "detailList");
      Intrinsics.checkNotNullParameter(pagerCallback, "pagerCallback");
      Intrinsics.checkNotNullParameter(onDismissListener, "onDismissListener");
      // The list reference is stored as given; changes to it show through getItemCount and
      // getItemId at once.
      this.mediaItems = detailList;
      this.pagerCallback = pagerCallback;
      this.dismissListener = onDismissListener;
      this.itemIds = new ArrayList();
      this.refreshIds();
   }

   @Override
	 public final int getItemCount() {
      return this.mediaItems.size();
   }

   @Override
	 public final long getItemId(int index) {
      long itemId;
      // An index outside the list gives -1. For example, with 3 items, index 5 returns -1.
      if (index >= 0) {
         List items = this.mediaItems;
         if (index < items.size()) {
            itemId = ((MediaItem)items.get(index)).mediaId;
            return itemId;
         }
      }
      itemId = -1L;
      return itemId;
   }

   @Override
	 public final boolean containsItem(long itemId) {
      return this.itemIds.contains(itemId);
   }

   @Override
	 public final Fragment createFragment(int position) {
      int defaultPosition = DetailItemFragment.DEFAULT_POSITION;
      MediaItem mediaItem = (MediaItem)this.mediaItems.get(position);
      Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
      DetailUiHelper pagerCallback = this.pagerCallback;
      Intrinsics.checkNotNullParameter(pagerCallback, "pagerCallback");
      DismissListener dismissListener = this.dismissListener;
      Intrinsics.checkNotNullParameter(dismissListener, "onDismissListener");
      DetailItemFragment fragment = new DetailItemFragment();
      // The callback and listener go straight onto the fragment's fields; only the item travels in
      // the arguments, under the "mediaItem" key that DetailItemFragment.onCreate reads.
      fragment.pagerCallback = pagerCallback;
      Bundle bundle = new Bundle();
      bundle.putParcelable("mediaItem", mediaItem);
      fragment.setArguments(bundle);
      fragment.dismissListener = dismissListener;
      return fragment;
   }

   public final void refreshIds() {
      this.itemIds.clear();

		try {
			// The ids are collected into a temporary list first. A null element throws on mediaId,
			// the exception is caught and logged, and itemIds is then left empty rather than
			// partly filled.
			ArrayList tempList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)mediaItems, 10));

			for (MediaItem mediaItem : (Iterable<MediaItem>)mediaItems) {
				tempList.add(Long.valueOf(mediaItem.mediaId));
			}
			this.itemIds.addAll(tempList);
		} catch (NullPointerException e) {
			Log.e("DetailPagerAdapter", "refreshIds: " + e);
		}
   }
}
