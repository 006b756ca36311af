package com.bumptech.glide;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import actions.ActionCallback;
import promotion.dialog.CoinsDialog;
import promotion.dialog.PromotionConfig;

/**
 * The Settings screen's remove-ads row (merged by R8 into this package). No purchase is made: it
 * opens the coins promotion (CoinsDialog, handled by DetailActionClickListener), where coins from a
 * rewarded ad are spent to remove the ads.
 */
public final class RemoveAdsLauncher {
    private RemoveAdsLauncher() {
    }

    /**
     * Opens the coins promotion on activity: label is the placement, enabled whether rewarded ads
     * may be asked for, callback the screen to update once the ads are removed; the coin count is
     * the stored "ads_coins".
     */
    public static void launch(Activity activity, String label, boolean enabled, ActionCallback callback) {
        int coins = PreferenceManager.getDefaultSharedPreferences(activity).getInt("ads_coins", 0);
        PromotionConfig config = new PromotionConfig(label, enabled, callback, coins, activity, activity);
        new CoinsDialog(config).show(((FragmentActivity) activity).getSupportFragmentManager(),
                activity.getClass().getCanonicalName() + "_Coins");
    }
}
