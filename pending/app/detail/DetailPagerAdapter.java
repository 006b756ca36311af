package app.detail;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.x_2;

import app.delegate.ViewActionDelegate;
import app.dismiss.DismissListener;
import app.media4.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Page ids are item mediaIds; itemIds must be rebuilt through refreshIds whenever mediaItems
 * changes.
 */
public final class DetailPagerAdapter extends androidx.viewpager2.adapter.e_2 {

   public final ArrayList itemIds;
   public final DismissListener dismissListener;
   public final DetailUiHelper pagerCallback;
   public final List mediaItems;

   public DetailPagerAdapter(u0_2 fragmentManager, x_2 lifecycle, ArrayList detailList, DetailUiHelper pagerCallback, ViewActionDelegate onDismissListener) {
      super(fragmentManager, lifecycle);
      uc.o_2.f(lifecycle, "lifecycle");
      uc.o_2.f(detailList, "detailList");
      uc.o_2.f(pagerCallback, "pagerCallback");
      uc.o_2.f(onDismissListener, "onDismissListener");
      // The list is kept by reference, not copied; outside changes to it show up here.
      this.mediaItems = detailList;
      this.pagerCallback = pagerCallback;
      this.dismissListener = onDismissListener;
      this.itemIds = new ArrayList();
      this.refreshIds();
   }

   @Override
	 public final int b() {
      return this.mediaItems.size();
   }

   @Override
	 public final long c(int index) {
      long itemId;
      // An index outside the list gives -1 instead of throwing.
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
	 public final boolean q(long itemId) {
      // The id is boxed to Long, matching the Long values stored by refreshIds.
      return this.itemIds.contains(itemId);
   }

   @Override
	 public final b0_2 r(int position) {
      int defaultPosition = DetailItemFragment.DEFAULT_POSITION;
      MediaItem mediaItem = (MediaItem)this.mediaItems.get(position);
      uc.o_2.f(mediaItem, "mediaItem");
      DetailUiHelper pagerCallback = this.pagerCallback;
      uc.o_2.f(pagerCallback, "pagerCallback");
      DismissListener dismissListener = this.dismissListener;
      uc.o_2.f(dismissListener, "onDismissListener");
      DetailItemFragment fragment = new DetailItemFragment();
      fragment.pagerCallback = pagerCallback;
      Bundle bundle = new Bundle();
      // Only mediaItem goes into the bundle; the callbacks are plain fields, so a fragment rebuilt
      // from its bundle alone has them null.
      bundle.putParcelable("mediaItem", mediaItem);
      fragment.l0(bundle);
      fragment.dismissListener = dismissListener;
      return fragment;
   }

   public final void refreshIds() {
      // On a NullPointerException, such as from a null element, itemIds stays empty because addAll
      // runs only after the loop.
      this.itemIds.clear();

		try {
			ArrayList tempList = new ArrayList(rd.f_2.l((Iterable)mediaItems));

			for (MediaItem mediaItem : (Iterable<MediaItem>)mediaItems) {
				tempList.add(Long.valueOf(mediaItem.mediaId));
			}
			this.itemIds.addAll(tempList);
		} catch (NullPointerException e) {
			Log.e("DetailPagerAdapter", "refreshIds: " + e);
		}
   }
}
