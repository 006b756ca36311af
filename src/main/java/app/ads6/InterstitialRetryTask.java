/*
 * Callback that InterstitialAdLoader.loadInterstitial hands to requestInterstitial for the primary
 * ad unit. When invoked it requires a non-null string, ignores its value, and reloads with the
 * captured loader, context, placement and listener: mode 0 continues at loadInterstitialFallback,
 * and any other mode restarts at loadInterstitial.
 */
package app.ads6;

import android.content.Context;

import adcallback.CardAnimationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterstitialRetryTask extends Lambda implements Function1 {
    /**
     * 0 is the only value loadInterstitial passes.
     */
    public final int mode;

    public final InterstitialAdLoader loader;
    public final Context context;
    public final int placementId;
    public final CardAnimationListener listener;

    public InterstitialRetryTask(InterstitialAdLoader loader, Context context, int placementId, CardAnimationListener listener, int mode) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.mode = mode;
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public final void onAdUnitResolved(String it) {
        CardAnimationListener listener = this.listener;
        int placementId = this.placementId;
        Context context = this.context;
        InterstitialAdLoader loader = this.loader;

        switch (mode) {
            case 0:
                // A null string throws here, before checkApplication or any reload.
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadInterstitialFallback(context, placementId, listener);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                loader.checkApplication(context);
                loader.loadInterstitial(context, placementId, listener);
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
