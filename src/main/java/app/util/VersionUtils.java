package app.util;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** Android 11 (R) or later, where media the app does not own needs the user's consent. */
    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
