package app.detail;

import app.listener.ItemListener;
import app.view.ViewCallback;
import listener.ProgressListener;

/**
 * Adapts the fragment to three listener interfaces; this class declares no methods of its own.
 */
public final class FragmentWrapper implements ItemListener, ViewCallback, ProgressListener {
   public final DetailItemFragment fragment;

   public FragmentWrapper(DetailItemFragment fragment) {
      this.fragment = fragment;
   }

   /** The player's progress goes to the detail page through the fragment's pager callback. */
   @Override
   public void onPositionChanged(long position, long duration) {
      DetailUiHelper pagerCallback = fragment.pagerCallback;
      if (pagerCallback != null) {
         pagerCallback.fragment.onPositionChanged(position, duration);
      }
   }
}
