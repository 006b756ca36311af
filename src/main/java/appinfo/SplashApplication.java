package appinfo;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * The app's Application (named in the manifest). Ads are on and every placement has an ad unit id;
 * the ids are test placeholders, since no ad network is reached here.
 */
public class SplashApplication extends AbstractApplication {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }

    @Override
    public String getAdsKey(int source, int type) {
        return "test-ad-unit-" + source + "-" + type;
    }
}
