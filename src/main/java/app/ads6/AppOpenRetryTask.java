/*
 * Callback that AppOpenAdLoader.loadAppOpen passes to requestAppOpen for the primary ad unit. When
 * invoked it requires a non-null string, discards it, and reloads with the captured loader,
 * context, placement and listener: mode 0 goes to loadAppOpenFallback, and any other mode restarts
 * at loadAppOpen.
 */
package app.ads6;

import android.content.Context;

import adcallback.AppOpenCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 开屏广告请求失败后的重试任务：mode 为 0 时改用备用广告位，否则使用主广告位。
 */
public final class AppOpenRetryTask extends Lambda implements Function1 {
    public final int mode;

    public final AppOpenAdLoader loader;
    public final Context context;
    public final int placementId;
    public final AppOpenCallback listener;

    public AppOpenRetryTask(AppOpenAdLoader loader, Context context, int placementId, AppOpenCallback listener, int mode) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public final void onAdUnitResolved(String it) {
        int i = mode;
        AppOpenCallback listener = this.listener;
        int placementId = this.placementId;
        Context context = this.context;
        AppOpenAdLoader loader = this.loader;
        switch (i) {
            case 0:
                // Only the null check touches the string; a null throws here before any reload
                // starts.
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadAppOpenFallback(context, placementId, listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadAppOpen(context, placementId, listener);
                return;
        }
    }

    /**
     * The argument is cast to String, so any other type throws ClassCastException; the result is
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
