/*
 * Runnable with two actions on a TimeScrollView. Action 0 only checks the listener's owner when
 * the view is not being dragged. Any other action, once scrolling has been idle for at least 100
 * ms, clears the owning fragment's scrollPending flag and calls updateBottomNavHint(false) on its
 * media listener.
 */
package app.dialog;

import com.fenvaro.photos.gallery.widget.TimeScrollView;

import app.delegate.ScrollListener;
import app.delegate.TimeScrollFragment;
import app.gallery.media.OnMediaFragmentListener;
import app.gallery.ui3.HomeFragment;
import app.shared.SharedMarker;

public final class TimeScrollRunnable implements Runnable {
    public final int action;
    public final TimeScrollView view;

    public TimeScrollRunnable(TimeScrollView timeScrollView, int action) {
        this.action = action;
        this.view = timeScrollView;
    }

    @Override
    public final void run() {
        int action = this.action;
        TimeScrollView timeScrollView = this.view;
        switch (action) {
            case 0:
                if (!timeScrollView.dragging) {
                    SharedMarker sharedMarker = timeScrollView.scrollListener;
                    if (sharedMarker != null) {
                        ScrollListener scrollListener = (ScrollListener) sharedMarker;
                        // Fails with a NullPointerException when the listener has no owner.
                        scrollListener.owner.getClass();
                    }
                }
                return;
            default:
                // A lastScrollTime of 0 means no scroll has been recorded. Example: with the last
                // scroll at 1000 ms and now at 1150 ms, the gap is 150 ms, which is at least 100,
                // so with scrollState 0 the code continues; at 1050 ms nothing happens.
                if (timeScrollView.lastScrollTime > 0 && System.currentTimeMillis() - timeScrollView.lastScrollTime >= 100 && timeScrollView.scrollState == 0) {
                    SharedMarker listenerMarker = timeScrollView.scrollListener;
                    if (listenerMarker != null) {
                        TimeScrollFragment timeScrollFragment = ((ScrollListener) listenerMarker).owner;
                        OnMediaFragmentListener onMediaFragmentListener = timeScrollFragment.mediaListener;
                        // Clearing scrollPending first makes the hint update fire once per pending
                        // scroll; the media listener must be a HomeFragment or the cast throws.
                        if (onMediaFragmentListener != null && timeScrollFragment.scrollPending) {
                            timeScrollFragment.scrollPending = false;
                            if (onMediaFragmentListener != null) {
                                ((HomeFragment) onMediaFragmentListener).updateBottomNavHint(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
