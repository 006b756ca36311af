package i;

import android.view.MenuItem;

/**
 * Stand-in for appcompat's support ActionMode.Callback (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile: a = item clicked, b = prepare, c = destroy, d = create.
 */
public interface b_2 {
    boolean a(c_2 mode, MenuItem item);

    boolean b(c_2 mode, j.o_2 menu);

    void c(c_2 mode);

    boolean d(c_2 mode, j.o_2 menu);
}
