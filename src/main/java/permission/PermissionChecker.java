package permission;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Media read permissions of the gallery, by API level: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from
 * 33 on, READ_EXTERNAL_STORAGE before. From 34 on the user may grant only selected items
 * (READ_MEDIA_VISUAL_USER_SELECTED): callers that accept that partial access pass
 * allowPartial = true; the home page passes false to show its "need more permission" hint.
 */
public final class PermissionChecker {
    public static final String VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    private PermissionChecker() {
    }

    /**
     * The permissions a media request asks for on this device.
     */
    public static String[] mediaPermissions() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", VISUAL_USER_SELECTED};
        } else if (sdk >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        } else if (sdk >= 30) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static boolean hasPermission(Context context, boolean allowPartial) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            boolean full = granted(context, "android.permission.READ_MEDIA_IMAGES") && granted(context, "android.permission.READ_MEDIA_VIDEO");
            if (full) {
                return true;
            }
            return allowPartial && sdk >= 34 && granted(context, VISUAL_USER_SELECTED);
        }
        return granted(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
