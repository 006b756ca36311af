package interstitialsource;

import android.content.Context;

import app.ads4.BaseAdsProvider;

/**
 * An interstitial loader with a variant (0, 1 or another value), which picks the ad unit type codes
 * of its load chain, and the ad unit id lookup that InterstitialAdLoader calls.
 */
public abstract class InterstitialAdSource extends BaseAdsProvider {
    public final int variant;

    protected InterstitialAdSource(int variant) {
        this.variant = variant;
    }

    public final String getKey(Context context, int source, int type) {
        return getAdsKey(context, source, type);
    }
}
