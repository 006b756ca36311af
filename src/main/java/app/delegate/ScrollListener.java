/*
 * Implements the SharedMarker scroll callback for a TimeScrollFragment owner. onScrollChange only
 * checks its view argument and does nothing more.
 */
package app.delegate;

import androidx.core.widget.NestedScrollView;

import app.shared.SharedMarker;

import uc.o_2;

public final class ScrollListener implements SharedMarker {
    public final TimeScrollFragment owner;

    public ScrollListener(TimeScrollFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int i) {
        o_2.f(v, "v");
    }
}
