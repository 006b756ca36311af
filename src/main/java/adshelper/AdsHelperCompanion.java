package adshelper;

import android.app.Application;

import com.fenvaro.promotion.ads.helper.AdsHelper;

/** AdsHelper's companion: the access to the shared helper. */
public final class AdsHelperCompanion implements listener.ImageEventListener, ads.AdsCompanion {
    public AdsHelper getInstance(Application application) {
        return AdsHelper.getInstance(application);
    }
}
