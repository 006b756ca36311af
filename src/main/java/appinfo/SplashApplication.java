package appinfo;

import location.GeocoderHelper;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * The app's Application (named in the manifest): the Gallery5 variant (GeocoderHelper.mode 5). Ads
 * are on and every placement has an ad unit id; the ids are test placeholders, since no ad network is
 * reached here.
 */
public class SplashApplication extends AbstractApplication {
    @Override
    public void onCreate() {
        // This build is the Gallery5 variant (its home navigation, default albums and referrer).
        GeocoderHelper.mode = 5;
        super.onCreate();
    }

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
