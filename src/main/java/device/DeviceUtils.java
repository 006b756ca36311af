package device;

import android.content.Context;
import android.view.View;

/** Device facts the promotion screens need. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether rating can happen inside the app; it needs a store app, which is looked up here. */
    public static boolean useInAppReview(Context context) {
        return market.MarketChecks.isAvailable(context);
    }
}
