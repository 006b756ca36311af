package app.ads4;

import interstitialsource.InterstitialAdSource;

/**
 * The app's interstitial loader; its variant (0, 1 or 2) picks the ad unit type codes of its load
 * chain, and its slot key is 100 plus the variant.
 */
public final class SelfKeyedAdLoader extends InterstitialAdSource {
    public SelfKeyedAdLoader(int variant) {
        super(variant);
    }

    public int getKey() {
        return 100 + variant;
    }
}
