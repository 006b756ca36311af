/*
 * Both maps are filled once when the class loads, keyed by boxed Integer codes; a code not listed,
 * such as -1, gives null from either.
 */
package installcodes;

import java.util.HashMap;

/**
 * Stand-in for Play Core's install error table (as the app's build names it): for each install
 * error code, a description (descriptions) and the constant's name (codeNames).
 */
public final class InstallErrorTable {
    public static final HashMap descriptions = new HashMap();
    public static final HashMap codeNames = new HashMap();

    static {
        put(-2, "ERROR_UNKNOWN", "An unknown error occurred.");
        put(-3, "ERROR_API_NOT_AVAILABLE", "The API is not available on this device.");
        put(-4, "ERROR_INVALID_REQUEST", "The request that was sent by the app is malformed.");
        put(-5, "ERROR_INSTALL_UNAVAILABLE", "The install is unavailable to this user or device.");
        put(-6, "ERROR_INSTALL_NOT_ALLOWED", "The download/install is not allowed, due to the current device state.");
        put(-7, "ERROR_DOWNLOAD_NOT_PRESENT", "The install/update has not been (fully) downloaded yet.");
        put(-8, "ERROR_INSTALL_IN_PROGRESS", "The install is already in progress and there is no UI flow to resume.");
        put(-9, "ERROR_PLAY_STORE_NOT_FOUND", "The Play Store app is either not installed or not the official version.");
        put(-10, "ERROR_APP_NOT_OWNED", "The app is not owned by any user on this device.");
        put(-100, "ERROR_INTERNAL_ERROR", "An internal error happened in the Play Store.");
    }

    private static void put(int code, String name, String description) {
        codeNames.put(code, name);
        descriptions.put(code, description);
    }

    private InstallErrorTable() {
    }
}
