package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK signals transform (as the app's build names it). Ads are not rebuilt. */
public interface th1 {
    Object g_5(Object signals) throws org.json.JSONException;
}
