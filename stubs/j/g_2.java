package j;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for the Mobile Ads SDK's background load task, which the app's build merged under this
 * name; kind 3 loads an app-open ad.
 */
public final class g_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AdLoadCallback callback;

    public g_2(Context context, String adUnitId, AdRequest request, AdLoadCallback callback, int kind, int unused) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppOpenAd.load(context, adUnitId, request, callback);
    }
}
