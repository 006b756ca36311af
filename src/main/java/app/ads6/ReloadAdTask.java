/*
 * Callback that BannerAdLoader.loadBanner hands to requestBannerAd for the primary ad unit. When
 * invoked it requires a non-null string, ignores its value, and reloads with the captured loader,
 * context, placement and listener. BannerAdLoader builds it with mode 0, so the chain continues
 * into loadBannerFallback and its ShowAdTask.
 */
package app.ads6;

import android.content.Context;

import adcallback.CardAnimationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 广告请求失败后的重试任务：mode 为 0 时改用备用广告位，否则使用主广告位。
 */
public final class ReloadAdTask extends Lambda implements Function1 {
    public final int mode;

    public final BannerAdLoader loader;
    public final Context context;
    public final int placementId;
    public final CardAnimationListener listener;

    public ReloadAdTask(BannerAdLoader loader, Context context, int placementId, CardAnimationListener listener, int mode) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public final void onAdUnitResolved(String it) {
        int i = mode;
        CardAnimationListener listener = this.listener;
        int placementId = this.placementId;
        Context context = this.context;
        BannerAdLoader loader = this.loader;
        switch (i) {
            case 0:
                // A null string throws here, before any reload.
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadBannerFallback(context, placementId, listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadBanner(context, placementId, listener);
                return;
        }
    }

    /**
     * The argument is cast to String, so another type throws ClassCastException; the result is
     * always Unit.
     */
    @Override
    public final Object invoke(Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                onAdUnitResolved((String) o1);
                return unit;
            default:
                onAdUnitResolved((String) o1);
                return unit;
        }
    }
}
