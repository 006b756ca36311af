package db;

import androidx.fragment.app.Fragment;

import app.gallery2.AppUtils;

/**
 * Steps a screen takes before it sends the user to another app.
 */
public final class DbUtil {
    private DbUtil() {
    }

    /**
     * Marks that the app is being left for another app (here the camera), so that coming back is
     * not taken for a fresh start of the app.
     */
    public static void prepare(Fragment fragment) {
        if (fragment.getActivity() != null) {
            AppUtils.getInstance(fragment.getActivity().getApplication()).launchingExternal = true;
        }
    }
}
