package x9;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.zh;

import app.ads.binder.AdRequestParcel;

/**
 * Stand-in for the Mobile Ads SDK's internal ad loader builder: {@code x0} takes native ad options,
 * {@code r0} the ad listener, {@code J2} the native ad listener, and {@code b} builds the loader.
 * The loader never fills: each load tells the ad listener onAdFailedToLoad(no fill) on the main
 * thread.
 */
public final class f0_2 {
    hg nativeOptions;
    z2_2 adListener;
    zh nativeListener;

    public void x0(hg options) {
        this.nativeOptions = options;
    }

    public void r0(z2_2 listener) {
        this.adListener = listener;
    }

    public void J2(zh listener) {
        this.nativeListener = listener;
    }

    public IAdLoader b() {
        final z2_2 listener = adListener;
        return new IAdLoader() {
            @Override
            public void q1(AdRequestParcel request, int count) {
                LoadAdError.post(() -> {
                    if (listener != null) {
                        listener.listener.onAdFailedToLoad(LoadAdError.noFill());
                    }
                });
            }

            @Override
            public boolean f() {
                return false;
            }
        };
    }
}
