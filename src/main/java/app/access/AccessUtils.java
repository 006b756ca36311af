package app.access;

import android.content.Context;

import permission.PermissionHelper;

/**
 * The name MediaSelectFragment uses for the media-permission check: isAllowed is
 * PermissionHelper.isGranted.
 */
public final class AccessUtils {
    private AccessUtils() {
    }

    public static boolean isAllowed(Context context, boolean allowPartial) {
        return PermissionHelper.isGranted(context, allowPartial);
    }
}
