package permission;

import android.content.Context;

/**
 * The pickers' media-permission check: isGranted(context, allowPartial) tells whether the media
 * read permissions are held (see PermissionChecker.hasPermission; with allowPartial false, access
 * to selected items only does not count).
 */
public class PermissionHelper {
    protected PermissionHelper() {
    }

    public static boolean isGranted(Context context, boolean allowPartial) {
        return PermissionChecker.hasPermission(context, allowPartial);
    }
}
