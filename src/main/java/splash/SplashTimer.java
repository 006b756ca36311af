/*
 * Counts down the splash on a 50 ms tick and decides when SplashActivity may finish. On each tick,
 * it goes ahead if an ad can be shown now, or if ads were requested and nothing is ready or
 * loading. In either case it finishes through finishWithAd, but only once shortDuration has
 * passed. When time runs out, onFinish completes anyway and shows an ad only if one is ready. The
 * finished flag stops onFinish from completing again after an early finish.
 */
package splash;

import android.os.CountDownTimer;

import admanager.AdsManagerBase;

import adslot.AdConfig;
import adslot.AdSlot;

import app.ads6.AdLoader;
import app.ads6.BannerAdLoader;
import app.gallery2.AppUtils;

import java.util.Iterator;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;
    /**
     * Set by onTick on an early finish; after that, both callbacks do nothing.
     */
    public boolean finished = false;

    public SplashTimer(SplashActivity splashActivity, long millisInFuture) {
        super(millisInFuture, 50);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        if (!this.finished) {
            SplashActivity splashActivity = this.activity;
            // Ready here means a full-screen ad is ready or canHandle holds; when neither is true,
            // the splash completes without an ad.
            if (!SplashActivity.isAdReady(splashActivity, true)) {
                splashActivity.onSplashComplete();
                splashActivity.finish();
                return;
            }
            SplashActivity.finishWithAd(splashActivity);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!this.finished) {
            SplashActivity splashActivity = this.activity;
            if (!SplashActivity.isAdReady(splashActivity, false)) {
                // Only finish early once ads were requested and nothing is loading or ready.
                boolean nothingPending = false;
                if (!AppUtils.getAdsHelper(splashActivity.getApplication()).isFullScreenAdLoading()
                        && !AppUtils.getAdsHelper(splashActivity.getApplication()).isFullScreenAdReady()) {
                    boolean loading = false;
                    Iterator it = AppUtils.getAdsHelper(splashActivity.getApplication()).adsManagers.iterator();
                    while (it.hasNext()) {
                        // Checks slot 4 of each ads manager for a loader keyed 500; if any one is
                        // still loading, the splash keeps waiting.
                        AdSlot adSlot = ((AdsManagerBase) it.next()).getAdSlot(4);
                        AdConfig adConfig = null;
                        if (adSlot instanceof AdConfig) {
                            adConfig = (AdConfig) adSlot;
                        }
                        if (adConfig != null) {
                            AdLoader adLoader = (AdLoader) adConfig.loaders.get(500, null);
                            if (adLoader != null && ((BannerAdLoader) adLoader).isLoading) {
                                loading = true;
                                break;
                            }
                        }
                    }
                    if (!loading && !AppUtils.getAdsHelper(splashActivity.getApplication()).canHandle(splashActivity)) {
                        nothingPending = true;
                    }
                }
                // Unless nothing is pending and ads were requested, this tick just waits for the
                // next tick or for onFinish.
                if (!nothingPending || !splashActivity.adsShown) {
                    return;
                }
            }
            // Example with totalDuration 500 and shortDuration 300: the check passes once 200 ms
            // or less remain, about 300 ms in. A timer restarted in onResume lasts 300 ms, so it
            // passes after about 100 ms.
            if (millisUntilFinished <= splashActivity.totalDuration - splashActivity.shortDuration) {
                // Cancels the countdown held by the activity, so onFinish does not also run.
                splashActivity.timer.cancel();
                this.finished = true;
                SplashActivity.finishWithAd(splashActivity);
            }
        }
    }
}
