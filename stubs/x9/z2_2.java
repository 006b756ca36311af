package x9;

import com.google.android.gms.ads.AdListener;

/** Stand-in for the Mobile Ads SDK's internal wrapper that carries an AdListener to the ad loader. */
public final class z2_2 {
    public final AdListener listener;

    public z2_2(AdListener listener) {
        this.listener = listener;
    }
}
