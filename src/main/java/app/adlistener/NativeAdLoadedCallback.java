package app.adlistener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.cn;

import adcallback.NativeLoadCallback;
import app.ads3.AdViewWrapper;

/**
 * Hands each native ad that a loader delivers to the requester, wrapped as a BackgroundTask
 * (AdViewWrapper) that binds later through canShowNative and releases the ad when run. Kind 12 is
 * the only kind the app builds.
 */
public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final NativeLoadCallback listener;

    public NativeAdLoadedCallback(int kind, NativeLoadCallback listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (listener != null) {
            listener.onAdLoaded(new AdViewWrapper((cn) nativeAd));
        }
    }
}
