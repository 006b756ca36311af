package j;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

/**
 * Stand-in for appcompat's MenuItemWrapperICS (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class w_2 extends MenuItemWrapperICS {
    public w_2(Context context, h0.b_2 item) {
        super(context, item);
    }
}
