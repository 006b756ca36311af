package e;

import android.view.Window;

/**
 * Stand-in for appcompat's tool-bar action bar (as the app's build names it): f its window
 * callback. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class g0_2 {
    public Window.Callback f;
}
