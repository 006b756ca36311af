package cutout;

import android.view.WindowManager;

/**
 * Lets a full-screen window draw into the display cutout area on short edges (API 28+).
 */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
