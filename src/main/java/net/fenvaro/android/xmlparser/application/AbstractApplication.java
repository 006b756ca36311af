package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import config.AppConfigProvider;

/**
 * Base of the app's Application: the ad setup every ad loader asks the application for (see
 * AppConfigProvider).
 */
public abstract class AbstractApplication extends Application implements AppConfigProvider {
    /** Registers the app's ad network (the AdMob setup, app.ads.AdsInitializer) with the shared AdsHelper. */
    @Override
    public void onCreate() {
        super.onCreate();
        com.fenvaro.promotion.ads.helper.AdsHelper.getInstance(this).addManager(new app.ads.AdsInitializer());
    }

    @Override
    public abstract String getAdsKey(int source, int type);

    @Override
    public abstract boolean isAdsEnabled();
}
