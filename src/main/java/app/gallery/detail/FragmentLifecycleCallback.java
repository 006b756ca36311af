/*
 * FragmentManager lifecycle callbacks shared by three owner fragments; caseIndex chooses the type
 * the stored fragment is cast to and which events get a reaction. Index 0 serves a gallery detail
 * fragment and pops it when a PinFragment's view is destroyed. Index 1 serves a search screen: it
 * tracks when its result fragment resumes and when its view is destroyed, and hides the keyboard
 * when a gallery fragment resumes. Index 2 serves a time fragment and clears flags when certain
 * child fragments are destroyed. Every other index ignores every event.
 */
package app.gallery.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.delegate.MoreEventFragment;
import app.delegate.TimeFragment;
import app.gallery4.GalleryFragment;
import app.gallery.ui4.SearchFragment;
import app.gallery.ui4.SearchResultFragment;
import app.zalvolia.ZalvoLiaFragment;
import ui.timedetail.TimeDetailFragment;

import com.google.android.gms.internal.measurement.m3_2;

import pin.PinFragment;

public final class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * The owner is cast only inside the matching case, so a wrong pairing fails on the first
     * matching event rather than at construction.
     */
    public final Fragment owner;

    // Selects which owner fragment these callbacks serve.
    public final int caseIndex;

    public FragmentLifecycleCallback(int i, Fragment fragment) {
        this.caseIndex = i;
        this.owner = fragment;
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        int i = this.caseIndex;
        Fragment ownerFragment = owner;

        switch (i) {
            case 0: {
                if (f instanceof PinFragment) {
                    // For the instance GalleryDetailFragment keeps in lifecycleCallbacks, this
                    // call also unregisters the callback itself.
                    GalleryDetailFragment.popDetailFragment((GalleryDetailFragment) ownerFragment);
                    return;
                }
                return;
            }
            case 1: {
                if (f instanceof SearchResultFragment) {
                    SearchFragment searchFragment = (SearchFragment) ownerFragment;
                    // Result display is turned off here and turned back on in onFragmentResumed
                    // when a SearchResultFragment resumes.
                    searchFragment.setMShowResult(false);
                    searchFragment.setMResultFragment(null);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        int i = this.caseIndex;
        Fragment ownerFragment = owner;

        switch (i) {
            case 2: {
                TimeFragment timeFragment = (TimeFragment) ownerFragment;
                // pendingRefresh decides which child's destruction counts. When it is set, a
                // destroyed ZalvoLiaFragment clears timeDetailResumed; when it is clear, a
                // destroyed TimeDetailFragment does.
                boolean z = timeFragment.pendingRefresh;
                if (z && (f instanceof ZalvoLiaFragment)) {
                    timeFragment.timeDetailResumed = false;
                } else if (!z && (f instanceof TimeDetailFragment)) {
                    timeFragment.timeDetailResumed = false;
                }
                // This check is independent of the one above: a destroyed MoreEventFragment clears
                // showMore in either state.
                if (f instanceof MoreEventFragment) {
                    timeFragment.showMore = false;
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment f) {
        int i = this.caseIndex;
        Fragment ownerFragment = owner;

        switch (i) {
            case 1: {
                if (f instanceof GalleryFragment) {
                    SearchFragment searchFragment = (SearchFragment) ownerFragment;
                    int i2 = SearchFragment.DEFAULT_MODE;
                    // A GalleryFragment coming back to resumed hides the search keyboard.
                    searchFragment.hideKeyboard();
                    return;
                } else if (f instanceof SearchResultFragment) {
                    ((SearchFragment) ownerFragment).setMShowResult(true);
                    return;
                } else {
                    return;
                }
            }
            default:
                return;
        }
    }
}
