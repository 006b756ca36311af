package app.log;

import android.util.Log;

/**
 * Debug log of the animation loader.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
