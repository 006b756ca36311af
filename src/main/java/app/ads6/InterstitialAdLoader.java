/*
 * Loads an interstitial ad from a primary ad unit with one fallback, reading keys through the
 * InterstitialAdSource view of this object. Its variant field picks the key constant in both
 * methods. An empty primary key goes straight to loadInterstitialFallback; otherwise
 * requestInterstitial gets an InterstitialRetryTask in mode 0 that moves to the fallback when
 * invoked. The fallback ends either with an "AdUnitId is empty" error or with a request carrying a
 * ShowAdTask in mode 1, which clears isLoading and forwards its string.
 */
package app.ads6;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import config.AppConfigProvider;
import adcallback.CardAnimationListener;
import interstitialsource.InterstitialAdSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class InterstitialAdLoader implements AdLoader {
    /**
     * Cleared on both terminal failures; this class never sets it to true.
     */
    public boolean isLoading;

    public final void checkApplication(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            Application application = (Application) appContext;
            Intrinsics.checkNotNullParameter(application, "application");
            // 仅判断 Application 是否实现 AppConfigProvider，结果未被使用
            if (application instanceof AppConfigProvider) {
                AppConfigProvider provider = (AppConfigProvider) application;
            }
        }
    }

    public final void loadInterstitial(Context context, int placementId, CardAnimationListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A subclass that is not an InterstitialAdSource throws ClassCastException here.
        InterstitialAdSource source = (InterstitialAdSource) this;
        String adUnit = null;
        // For example, variant 1 reads 5322 here and 5321 in the fallback; any variant other than
        // 0 or 1 reads 5325 and 5324.
        switch (source.variant) {
            case 0:
                adUnit = source.getKey(context, placementId, 5319);
                break;
            case 1:
                adUnit = source.getKey(context, placementId, 5322);
                break;
            default:
                adUnit = source.getKey(context, placementId, 5325);
                break;
        }

        if (TextUtils.isEmpty(adUnit)) {
            checkApplication(context);
            loadInterstitialFallback(context, placementId, listener);
            return;
        }

        requestInterstitial(context, adUnit, listener, new InterstitialRetryTask(this, context, placementId, listener, 0));
    }

    /**
     * 若主广告位不可用或加载失败，则调用备用广告位 ID 加载。
     */
    public final void loadInterstitialFallback(Context context, int placementId, CardAnimationListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        InterstitialAdSource source = (InterstitialAdSource) this;
        String adUnitId = null;
        switch (source.variant) {
            case 0:
                adUnitId = source.getKey(context, placementId, 5318);
                break;
            case 1:
                adUnitId = source.getKey(context, placementId, 5321);
                break;
            default:
                adUnitId = source.getKey(context, placementId, 5324);
                break;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            // Cleared before onError, so a listener that reloads from there sees it false.
            isLoading = false;
            if (listener != null) listener.onError("AdUnitId is empty");
            return;
        }

        requestInterstitial(context, adUnitId, listener, new ShowAdTask(this, context, listener, 1));
    }

    /**
     * callback is an InterstitialRetryTask or a ShowAdTask.
     */
    public abstract void requestInterstitial(Context context, String adUnit, CardAnimationListener listener, Function1<Object, ?> callback);
}
