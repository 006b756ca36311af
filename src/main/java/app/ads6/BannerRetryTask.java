/*
 * Callback that NativeAdLoader.loadNativeAd passes to requestNativeAd for the primary ad unit. It
 * keeps every load argument, including the View returned by resolveKey rather than the caller's,
 * so the reload reuses the same container, sizes and listener. mode 0 continues with
 * loadNativeAdFallback; any other mode restarts at loadNativeAd.
 */
package app.ads6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nativead.DismissCallback;

public final class BannerRetryTask extends Lambda implements Function1 {
    public final int mode;

    public final NativeAdLoader loader;
    public final Context context;
    public final int placementId;
    public final ViewGroup container;
    /**
     * Holds the view from the primary resolveKey pair, which the fallback resolves again.
     */
    public final View adView;
    public final int width;
    public final int height;
    public final int heightPx;
    public final DismissCallback listener;

    /**
     * mode comes last here, after the listener; loadNativeAd passes 0.
     */
    public BannerRetryTask(NativeAdLoader loader, Context context, int placementId, ViewGroup container, View adView, int width, int height, int heightPx, DismissCallback listener, int mode) {
        super(1);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.container = container;
        this.adView = adView;
        this.width = width;
        this.height = height;
        this.heightPx = heightPx;
        this.listener = listener;
    }

    /**
     * The string is only null-checked, never used; a null throws before reloading.
     */
    public final void onAdUnitResolved(String it) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadNativeAdFallback(context, placementId, container, adView, width, height, heightPx, listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadNativeAd(context, placementId, container, adView, width, height, heightPx, listener);
                return;
        }
    }

    /**
     * Casts to String, so another type throws; the result is always Unit.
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
