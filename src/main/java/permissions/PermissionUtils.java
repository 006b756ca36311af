package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import storage.StorageAccessActivity;

/**
 * Permission helpers of the storage access screen.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * True when asking again is pointless: a media permission is still denied and the system will
     * not show its request any more, so only the app's settings page can grant it.
     */
    public static boolean shouldShowSettings(Activity activity) {
        for (String permission : StorageAccessActivity.accessPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
