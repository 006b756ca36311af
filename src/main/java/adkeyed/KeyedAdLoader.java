package adkeyed;

import app.ads2.AdBannerHelper;

/** The app's banner loader; its variant (0-4) picks the ad unit type codes and the banner size. */
public final class KeyedAdLoader extends AdBannerHelper {
    public KeyedAdLoader(int variant) {
        this.variant = variant;
    }
}
