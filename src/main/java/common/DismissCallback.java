/*
 * Answers whether the device has a connected network, using the active network from the system's
 * connectivity service; it offers only a static call, and its private constructor keeps it from
 * being made.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network checks of the promotion screens. */
public final class DismissCallback {
    private DismissCallback() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
