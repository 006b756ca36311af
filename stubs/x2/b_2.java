package x2;

import android.util.Log;

/** Stand-in for Lottie's logger (as the app's build names it): c logs a warning. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile. */
public class b_2 {
    public static void c(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
