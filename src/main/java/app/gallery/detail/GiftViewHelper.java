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

    /** The camera simple detail screen's name for setup. */
    public static void bind(GiftSwitchView view) {
        setup(view);
    }

    /** The album child screen's name for setup. */
    public static void attach(GiftSwitchView view) {
        setup(view);
    }
}
