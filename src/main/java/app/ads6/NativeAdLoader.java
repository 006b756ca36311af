/*
 * Loads a native ad into a ViewGroup from a primary ad unit with one fallback. Both methods ask
 * the NativeAdSource view of this object to resolveKey, which returns a Pair of ad unit string and
 * View, and they continue with that View instead of the caller's. An empty primary unit goes
 * straight to loadNativeAdFallback; otherwise requestNativeAd gets a BannerRetryTask in mode 0
 * that moves to the fallback. The fallback either drops the container from loadingContainers and
 * reports "AdUnitId is empty", or requests with a BannerFinishTask that does the same cleanup with
 * the received string.
 */
package app.ads6;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import config.AppConfigProvider;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nativead.DismissCallback;
import nativesource.NativeAdSource;

/**
 * 原生广告加载器抽象基类：
 *   - 维护一个视图映射和加载中容器集合。
 *   - 提供加载原生广告（主 & 备用广告位）公共逻辑。
 */
public abstract class NativeAdLoader implements AdLoader {

    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    /** 正在加载中的容器集合 */
    public final LinkedHashSet loadingContainers = new LinkedHashSet<>();

    public final void checkApplication(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            Intrinsics.checkNotNullParameter(application, "application");
            // 仅判断 Application 是否实现 AppConfigProvider，结果未被使用
            if (application instanceof AppConfigProvider) {
                AppConfigProvider provider = (AppConfigProvider) application;
            }
        }
    }

    public final void loadNativeAd(Context context, int placementId, ViewGroup viewGroup, View adView, int width, int height, int heightPx, DismissCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // A null context, viewGroup or adView throws before any key is resolved.
        Intrinsics.checkNotNullParameter(adView, "adView");

        NativeAdSource source = (NativeAdSource) this;
        Pair pair;
        // variant picks the constant: 0 uses 4319, 1 and 2 use 4325, and 3 or any other value uses
        // 4322. The fallback keeps the same grouping with 4318, 4324 and 4321.
        switch (source.variant) {
            case 0:
                pair = source.resolveKey(context, adView, placementId, 4319);
                break;
            case 1:
                pair = source.resolveKey(context, adView, placementId, 4325);
                break;
            case 2:
                pair = source.resolveKey(context, adView, placementId, 4325);
                break;
            case 3:
                pair = source.resolveKey(context, adView, placementId, 4322);
                break;
            default:
                pair = source.resolveKey(context, adView, placementId, 4322);
                break;
        }

        String adUnit = (String) pair.getFirst();
        // From here on this view is passed on instead of adView.
        View view = (View) pair.getSecond();
        if (TextUtils.isEmpty(adUnit)) {
            checkApplication(context);
            // The fallback receives the already resolved view and resolves it again with its own
            // constant.
            loadNativeAdFallback(context, placementId, viewGroup, view, width, height, heightPx, listener);
        } else {
            requestNativeAd(viewGroup, view, width, height, heightPx, listener, new BannerRetryTask(this, context, placementId, viewGroup, view, width, height, heightPx, listener, 0));
        }
    }

    /** 加载备用广告位 */
    public final void loadNativeAdFallback(Context context, int placementId, ViewGroup viewGroup, View adView, int width, int height, int heightPx, DismissCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(adView, "adView");

        NativeAdSource source = (NativeAdSource) this;
        Pair pair;
        switch (source.variant) {
            case 0:
                pair = source.resolveKey(context, adView, placementId, 4318);
                break;
            case 1:
                pair = source.resolveKey(context, adView, placementId, 4324);
                break;
            case 2:
                pair = source.resolveKey(context, adView, placementId, 4324);
                break;
            case 3:
                pair = source.resolveKey(context, adView, placementId, 4321);
                break;
            default:
                pair = source.resolveKey(context, adView, placementId, 4321);
                break;
        }

        String adUnitId = (String) pair.getFirst();
        View view = (View) pair.getSecond();
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            // The container leaves the shared set only on a terminal failure; BannerFinishTask
            // repeats this when the fallback request's callback runs.
            if (loadingContainers.contains(viewGroup)) {
                loadingContainers.remove(viewGroup);
            }
            if (listener != null) listener.onError("AdUnitId is empty");
        } else {
            // width, height and heightPx pass through unchanged to the request.
            requestNativeAd(viewGroup, view, width, height, heightPx, listener, new BannerFinishTask(this, context, viewGroup, listener));
        }
    }

    /**
     * callback is a BannerRetryTask after the primary lookup or a BannerFinishTask after the
     * fallback.
     */
    public abstract void requestNativeAd(ViewGroup viewGroup, View adView, int width, int height, int heightPx, DismissCallback listener, Function1<Object, ?> callback);
}
