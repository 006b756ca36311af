package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's utilities: the names of its ad classes and the context id (as the app's build names it). Ads are not rebuilt. */
public class qr {
    public static final String c = "com.google.android.gms.ads.AdView";
    public static final String d = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String e = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String f = "com.google.android.gms.ads.nativead.NativeAd";
    public static final String g = "com.google.android.gms.ads.appopen.AppOpenAd";
    public static final String h = "com.google.android.gms.ads.AdLoader";

    /** The id the SDK gives this device; the stand-in has none. */
    public static String l(android.content.Context context) {
        return "";
    }
}
