/*
 * Handles taps on items in TimeLocationFragment's two horizontal rows: kind 0 reads from the
 * location list, and any other kind reads from the time list. A valid position publishes that item
 * to the view model's previews LiveData and then adds a GalleryFragment through openChildFragment.
 */
package app.gallery4;

import android.view.View;

import app.callback.ViewPositionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements ViewPositionListener {
    public final int kind;
    public final TimeLocationFragment fragment;

    public ItemClickListener(TimeLocationFragment timeLocationFragment, int n) {
        this.kind = n;
        this.fragment = timeLocationFragment;
    }

    /**
     * Position changes are ignored; only taps matter here.
     */
    @Override
    public final void onPositionChanged(int n) {
    }

    @Override
    public final void onViewAttached(View view, int n) {
        // As in FilterListObserver, case 0 falls past the switch to the location code, and the
        // default block serves the time row.
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                // The range check drops -1 (NO_POSITION) and stale positions, for example position
                // 5 after the list has shrunk to 3 items.
                if (n >= 0 && n < this.fragment.timeItems.size()) {
                    TimeLocationFragment timeLocationFragment = this.fragment;
                    // setValue must run on the main thread, which holds for click callbacks. The
                    // selection is stored before the gallery fragment is added.
                    timeLocationFragment.getViewModel().previews.setValue(timeLocationFragment.timeItems.get(n));
                    TimeLocationFragment.openChildFragment(timeLocationFragment);
                    return;
                }
                return;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(view, "view");
        if (n >= 0 && n < this.fragment.locationItems.size()) {
            TimeLocationFragment timeLocationFragment = this.fragment;
            timeLocationFragment.getViewModel().previews.setValue(timeLocationFragment.locationItems.get(n));
            TimeLocationFragment.openChildFragment(timeLocationFragment);
            return;
        }
    }
}
