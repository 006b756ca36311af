/*
 * Loads an app-open ad from a primary ad unit, falling back once to a second one. loadAppOpen
 * takes the primary key from the AppOpenAdSource view of this object. An empty key goes straight
 * to loadAppOpenFallback; otherwise requestAppOpen gets an AppOpenRetryTask in mode 0 that moves
 * to the fallback when invoked. The fallback either reports "AdUnitId is empty" or requests with a
 * ShowAdTask in mode 2, which ends the chain. Subclasses must also be AppOpenAdSource, because
 * both load methods cast this to it.
 */
package app.ads6;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import config.AppConfigProvider;
import adcallback.AppOpenCallback;
import appopensource.AppOpenAdSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppOpenAdLoader implements AdLoader {
    /**
     * Cleared on both terminal failure paths, here and in ShowAdTask; this class never sets it to
     * true.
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

    public final void loadAppOpen(Context context, int placementId, AppOpenCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        String adUnitId = ((AppOpenAdSource) this).getAdsKey(context, placementId, 7319);
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            loadAppOpenFallback(context, placementId, listener);
        } else {
            requestAppOpen(context, adUnitId, listener, new AppOpenRetryTask(this, context, placementId, listener, 0));
        }
    }

    /** 加载备用开屏广告位 ID */
    public final void loadAppOpenFallback(Context context, int placementId, AppOpenCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        String adUnitId = ((AppOpenAdSource) this).getAdsKey(context, placementId, 7318);
        if (TextUtils.isEmpty(adUnitId)) {
            isLoading = false;
            checkApplication(context);
            if (listener != null) listener.onError("AdUnitId is empty");
        } else {
            requestAppOpen(context, adUnitId, listener, new ShowAdTask(this, context, listener, 2));
        }
    }

    /**
     * The callback decides the next step once it is invoked with a string.
     */
    public abstract void requestAppOpen(Context context, String adUnit, AppOpenCallback listener, Function1 callback);
}
