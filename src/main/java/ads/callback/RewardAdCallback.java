/*
 * Receives rewarded-ad load results and routes them by kind, which the chosen constructor fixes.
 * With kind 0, a failure passes the error's string to the Function1, and a loaded ad is stored on
 * the AdsApplication, marked as no longer loading, before the optional ResultCallback gets Unit.
 * With kind 1, both outcomes go to the ra0.
 */
package ads.callback;

import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import callback.ResultCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class RewardAdCallback extends AdLoadCallback {
    /**
     * Selects the behaviour: 0 reports to the app's own listeners, 1 forwards to an ra0.
     */
    public final int kind;
    public final Object target;
    public final Object adapter;
    public final Object listener;

    public RewardAdCallback(AdsApplication adapter,
                            ResultCallback listener,
                            Function1 target) {
        this.kind = 0;
        this.adapter = adapter;
        this.listener = listener;
        this.target = target;
    }

    /**
     * Here adapter and listener hold plain strings; a failure passes only listener, while a loaded
     * ad passes both.
     */
    public RewardAdCallback(ra0 ra0, String s, String string) {
        this.kind = 1;
        this.target = ra0;
        this.adapter = s;
        this.listener = string;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0: {
                ((Function1) target).invoke(error.toString());
                break;
            }
            case 1: {
                ((ra0) target).T3(ra0.S3(error), (String) listener);
                break;
            }
        }
    }

    @Override
    public void onAdLoaded(Object o) {
        switch (kind) {
            case 0: {
                var rewarded = (RewardedAd) o;
                var applicationUnWrap = (AdsApplication) adapter;
                applicationUnWrap.isLoading = false;
                applicationUnWrap.adsInitializer = rewarded;

                var callback = (ResultCallback) listener;
                // A null ResultCallback is allowed; the ad is still stored and the loading flag
                // cleared.
                if (callback != null) {
                    callback.onResult(Unit.INSTANCE);
                }
                break;
            }
            case 1: {
                ((ra0) target).P3((RewardedAd) o, (String) adapter, (String)listener);
                break;
            }
        }
    }
}
