/*
 * Loads a banner ad from a primary ad unit with one fallback, keyed through the BannerAdSource
 * view of this object, with 8319 for the primary and 8318 for the fallback. An empty primary key
 * skips straight to loadBannerFallback; otherwise requestBannerAd gets a ReloadAdTask in mode 0
 * that calls the fallback when invoked. The fallback ends either with an "AdUnitId is empty" error
 * or with a request whose ShowAdTask in mode 0 clears isLoading and forwards its string to
 * onError.
 */
package app.ads6;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import config.AppConfigProvider;
import adcallback.CardAnimationListener;
import bannersource.BannerAdSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BannerAdLoader implements AdLoader {
    /**
     * Reset to false on every terminal failure; this class never sets it to true.
     */
    public boolean isLoading;
    public boolean isShowing;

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

    public final void loadBanner(Context context, int placementId, CardAnimationListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        String adKey = ((BannerAdSource) this).getAdKey(context, placementId, 8319);
        if (TextUtils.isEmpty(adKey)) {
            checkApplication(context);
            loadBannerFallback(context, placementId, listener);
        } else {
            requestBannerAd(context, adKey, listener, new ReloadAdTask(this, context, placementId, listener, 0));
        }
    }

    /**
     * Subclasses issue the request; callback is a ReloadAdTask after the primary lookup or a
     * ShowAdTask after the fallback.
     */
    public abstract void requestBannerAd(Context context, String adUnit, CardAnimationListener listener, Function1 callback);

    /** 加载备用广告位 */
    public final void loadBannerFallback(Context context, int placementId, CardAnimationListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        String adUnitId = ((BannerAdSource) this).getAdKey(context, placementId, 8318);
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            isLoading = false;
            if (listener != null) listener.onError("AdUnitId is empty");
            return;
        }

        // 调用真正的请求方法
        requestBannerAd(context, adUnitId, listener, new ShowAdTask(this, context, listener, 0));
    }

    /**
     * Subclasses answer this; neither load method here consults it.
     */
    public abstract boolean isAdAvailable(Context context);
}
