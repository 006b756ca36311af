package permission;

/**
 * The name SelectFragment uses for PermissionHelper (isGranted).
 */
public final class MediaPermissions extends PermissionHelper {
    private MediaPermissions() {
    }
}
