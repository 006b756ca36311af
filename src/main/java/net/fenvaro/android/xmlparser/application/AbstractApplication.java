package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import config.AppConfigProvider;

/**
 * Base of the app's Application: the ad setup every ad loader asks the application for (see
 * AppConfigProvider).
 */
public abstract class AbstractApplication extends Application implements AppConfigProvider {
    @Override
    public abstract String getAdsKey(int source, int type);

    @Override
    public abstract boolean isAdsEnabled();
}
