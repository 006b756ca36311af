package com.bumptech.glide;

import android.app.Activity;

/**
 * Stand-in for the app's remove-ads purchase flow (Google Play Billing, merged by R8 into this
 * package), which this machine does not have. A launch answers as the store would for an unpaid
 * user who did not buy: the callback hears "not purchased", and nothing is unlocked.
 */
public final class RemoveAdsLauncher {
    /** Told how a purchase flow ended. */
    public interface Callback {
        void onPurchaseResult(boolean purchased);
    }

    private RemoveAdsLauncher() {
    }

    /**
     * Starts buying sku (empty: the remove-ads product) from activity; removeAds marks the
     * remove-ads purchase.
     */
    public static void launch(Activity activity, String sku, boolean removeAds, Callback callback) {
        if (callback != null) {
            callback.onPurchaseResult(false);
        }
    }
}
