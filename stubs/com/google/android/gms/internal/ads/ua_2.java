package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Mobile Ads SDK's internal app-open load callback (as the app's build names it). */
public final class ua_2 {
    public final AdLoadCallback callback;
    public final String adUnitId;

    public ua_2(AdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    /** Tells the callback, on the main thread, that the request got no ad (logged as the SDK logs). */
    public void reportNoFill() {
        android.util.Log.i("Ads", "app-open ad request " + adUnitId + ": no fill");
        LoadAdError.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
