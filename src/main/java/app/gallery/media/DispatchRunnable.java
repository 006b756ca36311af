/*
 * Runs one of three actions on a BaseMediaFragment, picked by kind: 0 leaves selection mode, 1
 * reloads the fragment's data, and 2 or any other value animates the scroll bar only while the
 * fragment is neither loaded nor on its first load.
 */
package app.gallery.media;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final BaseMediaFragment host;

    public DispatchRunnable(BaseMediaFragment baseFragment, int i) {
        this.kind = i;
        this.host = baseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        BaseMediaFragment baseFragment = this.host;
        switch (i) {
            case 0:
                int i2 = BaseMediaFragment.DEFAULT_ORIENTATION;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // The order matters: the mode change is posted, the selection emptied and
                // reported, the host's back callback turned off, and only then are the adapter's
                // items redrawn so the cleared state shows.
                baseFragment.postSelectionChange(false);
                baseFragment.selectedItems.clear();
                baseFragment.notifySelectionChanged();
                baseFragment.onSelectionStart();
                baseFragment.backStackCallback.setActive(false);

                baseFragment.getAdapter().notifyItemsChanged();
                break;
            case 1:
                int i3 = BaseMediaFragment.DEFAULT_ORIENTATION;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.refreshData();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Both flags must be false for the animation to run; once either is set the
                // runnable does nothing.
                if (!baseFragment.isLoaded && !baseFragment.isFirstLoad) {
                    BaseMediaFragment.animateScrollBar(baseFragment);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                if (!baseFragment.isLoaded && !baseFragment.isFirstLoad) {
                    BaseMediaFragment.animateScrollBar(baseFragment);
                    break;
                }
                break;
        }
    }
}
