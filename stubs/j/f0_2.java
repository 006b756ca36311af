package j;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * Stand-in for appcompat's MenuWrapperICS (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class f0_2 extends MenuWrapperICS {
    public f0_2(Context context, o_2 menu) {
        super(context, menu);
    }
}
