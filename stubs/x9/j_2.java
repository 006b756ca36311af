package x9;

import android.content.Context;

import com.google.android.gms.internal.ads.bl;

/**
 * Stand-in for the Mobile Ads SDK's internal task that creates an ad loader builder for an ad unit;
 * {@code d} runs it and returns the builder (an f0_2).
 */
public final class j_2 {
    public final String adUnitId;

    public j_2(n_2 api, Context context, String adUnitId, bl adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remoteOnly) {
        return new f0_2();
    }
}
