package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the Mobile Ads SDK's internal wrapper that carries a native ad listener to the loader. */
public final class zh {
    public final int kind;
    public final NativeAd.OnNativeAdLoadedListener listener;

    public zh(int kind, NativeAd.OnNativeAdLoadedListener listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
