package w9;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's singleton (as the app's build names it): A.g records an
 * error. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public final class j_2 {
    public static final j_2 A = new j_2();
    public final Errors g = new Errors();

    public static final class Errors {
        public void h(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
