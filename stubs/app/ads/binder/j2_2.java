package app.ads.binder;

import com.google.android.gms.ads.RequestConfiguration;

/**
 * Stand-in for the Mobile Ads SDK's process-wide settings holder (as the app's build names it):
 * {@code e} is its lock, {@code f} the settings-manager service (none on this machine) and
 * {@code g} the current request configuration.
 */
public final class j2_2 {
    private static final j2_2 INSTANCE = new j2_2();

    public final Object e = new Object();
    public AdsService f;
    public RequestConfiguration g = new RequestConfiguration.Builder().build();

    private j2_2() {
    }

    public static j2_2 b() {
        return INSTANCE;
    }
}
