package x9;

import android.content.Context;

import com.google.android.gms.internal.ads.bl;

import app.ads.binder.e3_2;
import app.ads.binder.j0_2;

/**
 * Stand-in for the Mobile Ads SDK's internal task that creates a full-screen ad manager for an ad
 * unit; {@code d} runs it and returns the manager (a j0_2).
 */
public final class g_2 {
    public final String adUnitId;

    public g_2(n_2 api, Context context, e3_2 adSize, String adUnitId, bl adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remoteOnly) {
        return new j0_2();
    }
}
