package adcore;

import adutil.IntentLauncher;

/**
 * Stand-in for the Mobile Ads SDK's service registry (as the app's build names it): it hands out
 * the click-intent helper.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final IntentLauncher intentLauncher = new IntentLauncher();

    private AdServices() {
    }
}
