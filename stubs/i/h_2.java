package i;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * Stand-in for appcompat's SupportActionModeWrapper (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile: b is the wrapped support mode.
 */
public class h_2 extends SupportActionModeWrapper {
    public final c_2 b;

    public h_2(Context context, c_2 mode) {
        super(context, mode);
        this.b = mode;
    }
}
