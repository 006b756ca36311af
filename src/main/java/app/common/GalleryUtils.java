package app.common;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.db.DbUtil;

/**
 * Screen and storage checks of the detail screen.
 */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Asks for write access to the items (Android 11 and later: the system asks the user); the
     * answer comes back to the fragment's onActivityResult under requestCode.
     */
    public static void requestWriteAccess(Fragment fragment, List items, int requestCode) {
        DbUtil.requestModify(fragment, items, requestCode);
    }
}
