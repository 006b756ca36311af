package app.ads.binder;

import selection.AdSettings;

/** Stand-in for the ads SDK's holder of the global request configuration (as the app's build names it). */
public final class RequestConfigManager {
    private static final RequestConfigManager INSTANCE = new RequestConfigManager();
    public final AdSettings settings = new AdSettings();

    public static RequestConfigManager getInstance() {
        return INSTANCE;
    }
}
