package app.zalvolia;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Helpers of the time-group pages.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Lets the gift button follow the lifecycle of the screen it is shown in.
     */
    public static void setUp(GiftSwitchView giftSwitchView) {
        Context context = giftSwitchView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(giftSwitchView);
        }
    }
}
