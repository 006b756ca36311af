package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zh;

import x9.IAdLoader;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoader of native ads. {@code a} is its context and
 * {@code b} its internal loader client (the app also builds one directly from the SDK's internal
 * builder). A load never fills: the ad listener gets onAdFailedToLoad(no fill) on the main thread.
 */
public class AdLoader {
    public final Context a;
    public final IAdLoader b;

    public AdLoader(Context context, IAdLoader loader) {
        this.a = context;
        this.b = loader;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        try {
            b.q1(xc.b_2.q(a, request.a), count);
        } catch (RemoteException e) {
            z9.g0_2.h("Failed to load ads.", e);
        }
    }

    public boolean isLoading() {
        try {
            return b.f();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static class Builder {
        private final Context context;
        private final x9.f0_2 builder = new x9.f0_2();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            builder.J2(new zh(1, listener));
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            builder.r0(new x9.z2_2(listener));
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, builder.b());
        }
    }
}
