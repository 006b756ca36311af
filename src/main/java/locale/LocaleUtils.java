/*
 * Answers whether the current resource configuration lays views out right to left, per the
 * platform's layout direction constant.
 */
package locale;

import android.content.Context;
import android.view.View;

/**
 * Layout direction of the current configuration.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
