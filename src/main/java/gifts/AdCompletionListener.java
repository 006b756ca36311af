package gifts;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.ok;

import app.gallery2.AppUtils;

/**
 * The end of the home screen's ad start (consent answered, or failed): shows the app-open ad over
 * the home screen when one is ready. Without an ad the home screen simply stays.
 */
public final class AdCompletionListener {
    public final Activity activity;
    public final ok launcher;

    public AdCompletionListener(Activity activity, ok launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    public void onComplete() {
        AdsHelper helper = AppUtils.getAdsHelper(activity.getApplication());
        if (!activity.isFinishing() && helper.canHandle(activity)) {
            AdsHelper.showAppOpenAd(helper, activity);
        }
    }
}
