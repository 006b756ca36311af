package z9;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK's client logger (as the app's build names it). */
public final class g0_2 {
    private static final String TAG = "Ads";

    private g0_2() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
