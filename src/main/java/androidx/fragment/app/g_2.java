package androidx.fragment.app;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.ump.ConsentInformation;

import gifts.AdCompletionListener;
import reflect.AdsRequest;

/**
 * The home screen's consent success callback: once consent is known, the ads are started and
 * preloaded once per helper and the ad start completes.
 */
public final class g_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdsRequest request;
    public final AdsHelper helper;
    public final Activity activity;
    public final AdCompletionListener completion;

    public g_2(AdsRequest request, AdsHelper helper, Activity activity, AdCompletionListener completion) {
        this.request = request;
        this.helper = helper;
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (!helper.openAdHandled.getAndSet(true)) {
            helper.preload();
            completion.onComplete();
        }
    }
}
