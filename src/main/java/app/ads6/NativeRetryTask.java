/*
 * Callback that NativeAdManager hands to showNativeAdWithListener ahead of its fallback step. When
 * invoked with a message and an int, it requires a non-null message and ignores its text. It then
 * reloads with the captured placement, sizes, container, listener and scenario, taking adSize from
 * the int: mode 0 calls loadNativeFallback, and any other mode calls loadNative.
 */
package app.ads6;

import android.content.Context;
import android.view.ViewGroup;

import adcallback.NativeLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NativeRetryTask extends Lambda implements Function2 {
    /**
     * 0 comes from loadNative, 1 from loadNativeWithScenario.
     */
    public final int mode;

    public final NativeAdManager loader;
    public final Context context;
    public final int placementId;
    public final ViewGroup container;
    public final String scenario;
    public final int width;
    public final int height;
    public final NativeLoadCallback listener;

    /**
     * width and height receive the caller's maxWidth and maxHeight; mode sits fourth in this list.
     */
    public NativeRetryTask(int placementId, int width, int height, int mode, Context context, ViewGroup container, NativeLoadCallback listener, NativeAdManager loader, String scenario) {
        super(2);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.container = container;
        this.scenario = scenario;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /**
     * Example: loadNativeWithScenario builds mode 1 with placement 4628, so a callback of a
     * message and 2 runs loadNative with placement 4628 and adSize 2.
     */
    public final void onAdUnitResolved(String errorMsg, int adSize) {
        int i = mode;
        Context context = this.context;
        NativeAdManager loader = this.loader;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                loader.checkApplication(context);
                loader.loadNativeFallback(placementId, adSize, width, height, context, container, listener, scenario);
                return;
            default:
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                loader.checkApplication(context);
                loader.loadNative(placementId, adSize, width, height, context, container, listener, scenario);
                return;
        }
    }

    /**
     * o1 must be a String and o2 a Number, or the casts throw.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                onAdUnitResolved((String) o1, ((Number) o2).intValue());
                return unit;
            default:
                onAdUnitResolved((String) o1, ((Number) o2).intValue());
                return unit;
        }
    }
}
