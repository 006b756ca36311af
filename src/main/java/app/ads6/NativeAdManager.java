/*
 * Drives native ad loading across up to three ad units: a scenario unit, a primary unit and a
 * fallback unit, each found by an abstract getter. loadNativeWithScenario tries the scenario unit.
 * If that unit is empty, or once its NativeRetryTask in mode 1 is invoked, it continues with
 * loadNative at placement 4628. loadNative tries the primary unit and passes a mode 0
 * NativeRetryTask that leads to loadNativeFallback. The fallback either drops the container from
 * loadingContainers and reports "AdUnitId is empty", or requests with a NativeFinishTask that does
 * the same cleanup with its received message.
 */
package app.ads6;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import config.AppConfigProvider;
import adcallback.NativeLoadCallback;
import app.task.BackgroundTask;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import nativead.MediaSource;

/**
 * 原生广告加载器抽象基类：
 *   - 维护一个视图映射和加载中容器集合。
 *   - 提供加载原生广告（主 & 备用广告位）公共逻辑。
 */
public abstract class NativeAdManager implements AdLoader {

    public final LinkedHashMap<ViewGroup, BackgroundTask> viewCache = new LinkedHashMap<>();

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

    /**
     * 加载原生广告主流程：
     *   - 查找主广告位 ID
     *   - ID 不存在则降级到备用广告位
     */
    public final void loadNative(int placementId, int adSize, int maxWidth, int maxHeight, Context context, ViewGroup container, NativeLoadCallback listener, String scenario) {
        String adUnitId = getAdUnitId(context, placementId);
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            loadNativeFallback(placementId, adSize, maxWidth, maxHeight, context, container, listener, scenario);
        } else {
            // The retry task stores no adSize; it takes the size from the callback's second
            // argument, so a retry can load with a different size than this call.
            showNativeAdWithListener(context, container, adUnitId, adSize, scenario, maxWidth, maxHeight, listener, new NativeRetryTask(placementId, maxWidth, maxHeight, 0, context, container, listener, this, scenario));
        }
    }

    /**
     * 通过场景加载广告：
     *   - 优先使用场景广告 ID
     *   - 场景 ID 不存在或加载失败时改用主广告位流程
     */
    public final void loadNativeWithScenario(int adSize, int maxWidth, int maxHeight, Context context, ViewGroup container, MediaSource mediaSource, String scenario) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scenario, "scenario");

        String adId = getScenarioAdUnitId(context);
        if (TextUtils.isEmpty(adId)) {
            checkApplication(context);
            // The scenario path always uses placement 4628; this method has no placement
            // parameter.
            loadNative(4628, adSize, maxWidth, maxHeight, context, container, mediaSource, scenario);
        } else {
            // mediaSource serves as the load listener for the rest of the chain, so its onAdFailed
            // is what fires at the end.
            showNativeAdWithListener(context, container, adId, adSize, scenario, maxWidth, maxHeight, mediaSource, new NativeRetryTask(4628, maxWidth, maxHeight, 1, context, container, mediaSource, this, scenario));
        }
    }

    /**
     * 加载备用原生广告位。
     */
    public final void loadNativeFallback(int placementId, int adSize, int maxWidth, int maxHeight, Context context, ViewGroup container, NativeLoadCallback listener, String scenario) {
        String adUnitId = getFallbackAdUnitId(context, placementId);
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context);
            LinkedHashSet loadingContainers = this.loadingContainers;
            // The container is freed only on this terminal failure path and in NativeFinishTask.
            if (kotlin.collections.CollectionsKt.contains(loadingContainers, container)) {
                kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(loadingContainers);
                loadingContainers.remove(container);
            }
            // listener may be null; then nothing is reported beyond the set cleanup.
            if (listener != null) listener.onAdFailed("AdUnitId is empty");
        } else {
            showNativeAdWithListener(context, container, adUnitId, adSize, scenario, maxWidth, maxHeight, listener, new NativeFinishTask(this, context, container, listener));
        }
    }

    public abstract void showNativeAd(Context context, ViewGroup container, String type, int adWidth, int adHeight, MediaSource mediaSource);

    public abstract void clearAdContainer(FrameLayout layout);

    public abstract String getAdUnitId(Context context, int placementId);

    /**
     * An empty result sends loadNativeWithScenario to loadNative.
     */
    public abstract String getScenarioAdUnitId(Context context);

    /**
     * An empty result ends the chain with "AdUnitId is empty".
     */
    public abstract String getFallbackAdUnitId(Context context, int placementId);

    /**
     * 请求广告具体实现（子类定义）
     */
    public abstract void requestNativeAd(Context context, int displaySize, String key, int scenarioId, MediaSource mediaSource);

    /**
     * onError receives a message and an int size; NativeRetryTask reloads with that size, and
     * NativeFinishTask ignores it.
     */
    public abstract void showNativeAdWithListener(Context context, ViewGroup container, String adUnitId, int adSize, String scenario, int maxWidth, int maxHeight, NativeLoadCallback callback, Function2<Object, Object, ?> onError);

    public abstract boolean canShowNative(BackgroundTask task, ViewGroup container);
}
