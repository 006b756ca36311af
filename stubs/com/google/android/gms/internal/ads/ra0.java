package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Stand-in for the Mobile Ads SDK's mediation rewarded adapter (as the app's build names it):
 * S3 turns a load error into its error parcel, T3 reports a failed load, P3 a loaded ad.
 */
public final class ra0 {
    public Object lastError;
    public RewardedAd lastAd;

    public static app.ads.binder.AdErrorParcel S3(LoadAdError error) {
        return new app.ads.binder.AdErrorParcel(error.getCode(), error.getMessage(), error.getDomain());
    }

    public void T3(Object error, String adUnitId) {
        this.lastError = error;
    }

    public void P3(RewardedAd ad, String adUnitId, String adString) {
        this.lastAd = ad;
    }
}
