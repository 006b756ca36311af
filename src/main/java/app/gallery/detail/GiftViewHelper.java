package app.gallery.detail;

import app.zalvolia.ViewUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Hooks a detail screen's gift button to the screen's lifecycle, so it swings while the screen is
 * started (app.zalvolia.ViewUtils does the work).
 */
public final class GiftViewHelper {
    private GiftViewHelper() {
    }

    public static void setup(GiftSwitchView view) {
        ViewUtils.setUp(view);
    }
}
