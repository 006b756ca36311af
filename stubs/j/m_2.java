package j;

import android.view.MenuItem;

/**
 * Stand-in for appcompat's MenuBuilder.Callback (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface m_2 {
    void j(o_2 menu);

    boolean o(o_2 menu, MenuItem item);
}
