/*
 * Kotlin one-argument function whose behaviour depends on mode and that updates a
 * DetailSelectFragment. Mode 0 replaces the pager's items, mode 1 moves the pager to an index, and
 * any other mode replaces the selected items. Assigning the owner to a DetailBaseFragment variable
 * shows that DetailSelectFragment extends it.
 */
package app.detail;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListUpdateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int mode;
    public final DetailSelectFragment owner;

    public ListUpdateLambda(DetailSelectFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        owner = fragment;
    }

   @Override
    public final Object invoke(Object object) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      int mode = this.mode;

      // Mode 0 and the default both go to handleList, which itself separates mode 0 from the rest.
      switch (mode) {
         case 0:
            this.handleList((List)object);
            return unit;
         case 1:
            Integer index = (Integer)object;
            Intrinsics.checkNotNullExpressionValue(index, "it");
            int position = index;
            DetailBaseFragment fragment = this.owner;
            // The index is stored even when it is out of range; the pager moves only when it fits.
            // For example, with 4 items, index 4 is stored but ignored. Jumps are made without
            // smooth scrolling.
            fragment.currentIndex = position;
            ArrayList items = fragment.pageItems;
            if (!items.isEmpty()) {
               int current = fragment.currentIndex;
               if (current >= 0 && current < items.size()) {
                  fragment.getViewPager().setCurrentItem(fragment.currentIndex, false);
               }
            }
            return unit;
         default:
            this.handleList((List)object);
      }

      return unit;
   }

   public final void handleList(List list) {
      int mode = this.mode;
      DetailSelectFragment owner = this.owner;

      switch (mode) {
         case 0:
            // A null or empty list finishes the host activity, because there is nothing left to
            // page through. Otherwise the ids are refreshed before notifyDataSetChanged so the
            // adapter matches pages to the new items.
            if (list != null && !list.isEmpty()) {
               owner.pageItems.clear();
               owner.pageItems.addAll((Collection)list);
               owner.getPagerAdapter().refreshIds();
               owner.getPagerAdapter().notifyDataSetChanged();
            } else {
               Activity activity = owner.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            }

            return;
         default:
            owner.selectedItems.clear();
            ArrayList selected = owner.selectedItems;
            // A null selection list throws here, before the selection is cleared or refilled.
            Intrinsics.checkNotNullExpressionValue(list, "it");
            selected.addAll((Collection)list);
            owner.updateCheckState();
            owner.updateTitle();
      }
   }
}
