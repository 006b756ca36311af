/*
 * Shared by three loaders as the callback of their fallback request, with mode telling them apart:
 * BannerAdLoader passes 0, InterstitialAdLoader 1 and AppOpenAdLoader 2. The loader is held as
 * AdLoader and cast back to the concrete type for its mode before its flag is touched.
 */
package app.ads6;

import android.content.Context;

import adcallback.AppOpenCallback;
import adcallback.CardAnimationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 备用广告位也加载失败时的结束任务：重置加载状态并回调错误信息。
 */
public final class ShowAdTask extends Lambda implements Function1 {
    public final int mode;

    /**
     * Typed as AdLoader so one class serves all three loaders; its real type must match mode.
     */
    public final AdLoader loader;
    public final Context context;
    /**
     * For mode 2 this must actually be an AppOpenCallback, which is cast at use.
     */
    public final CardAnimationListener listener;

    public ShowAdTask(AdLoader loader, Context context, CardAnimationListener listener, int mode) {
        super(1);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.listener = listener;
    }

    public final void onAdUnitResolved(String it) {
        int i = mode;
        CardAnimationListener listener = this.listener;
        Context context = this.context;
        AdLoader loader = this.loader;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                // A loader of another type throws ClassCastException here.
                BannerAdLoader bannerAdLoader = (BannerAdLoader) loader;
                bannerAdLoader.checkApplication(context);
                bannerAdLoader.isLoading = false;
                if (listener != null) {
                    listener.onError(it);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(it, "it");
                InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) loader;
                interstitialAdLoader.checkApplication(context);
                interstitialAdLoader.isLoading = false;
                if (listener != null) {
                    listener.onError(it);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                AppOpenAdLoader appOpenAdLoader = (AppOpenAdLoader) loader;
                // Here isLoading is cleared before checkApplication, the reverse of modes 0 and 1;
                // checkApplication changes no state, so the order has no effect.
                appOpenAdLoader.isLoading = false;
                appOpenAdLoader.checkApplication(context);
                // A null listener passes the cast and is skipped below.
                AppOpenCallback appOpenCallback = (AppOpenCallback) listener;
                if (appOpenCallback != null) {
                    appOpenCallback.onError(it);
                }
                return;
            }
        }
    }

    /**
     * Every branch does the same; o1 must be a String.
     */
    @Override
    public final Object invoke(Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                onAdUnitResolved((String) o1);
                return unit;
            case 1:
                onAdUnitResolved((String) o1);
                return unit;
            default:
                onAdUnitResolved((String) o1);
                return unit;
        }
    }
}
