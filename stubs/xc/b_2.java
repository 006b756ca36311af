package xc;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.ads.binder.AdRequestParcel;
import x9.d2_2;

/** Stand-in for the Mobile Ads SDK's internal factory of the ad request parcel sent to a loader. */
public final class b_2 {
    private b_2() {
    }

    public static AdRequestParcel q(Context context, d2_2 request) {
        return new AdRequestParcel(8, -1L, new Bundle(), -1, new ArrayList(request.testDeviceIds), false, -1, false, null,
                null, null, null, new Bundle(), new Bundle(), new ArrayList(request.keywords), null, null, false,
                null, -1, null, new ArrayList(), 0, null);
    }
}
