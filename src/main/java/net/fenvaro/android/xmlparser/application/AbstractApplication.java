package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import config.AppConfigProvider;

/**
 * Base of the app's Application: the ad setup every ad loader asks the application for (see
 * AppConfigProvider), and the stored theme applied at the start.
 */
public abstract class AbstractApplication extends Application implements AppConfigProvider {
    /** Registers the app's ad network (the AdMob setup, app.ads.AdsInitializer) with the shared AdsHelper. */
    @Override
    public void onCreate() {
        super.onCreate();
        com.fenvaro.promotion.ads.helper.AdsHelper.getInstance(this).addManager(new app.ads.AdsInitializer());
        // The stored theme (key_theme: -1 follow system, 0 light, 1 dark) becomes AppCompat's night
        // mode, as SettingDialog sets it when the user changes it.
        int theme = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("key_theme", -1);
        AppCompatDelegate.setDefaultNightMode(theme == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                : theme == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public abstract String getAdsKey(int source, int type);

    @Override
    public abstract boolean isAdsEnabled();
}
