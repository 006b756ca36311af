/*
 * Last callback in NativeAdManager's chain, paired with the fallback request. When invoked with a
 * message and a number, it removes the container from the manager's loadingContainers and forwards
 * the message to listener.onAdFailed. It never retries.
 */
package app.ads6;

import android.content.Context;
import android.view.ViewGroup;

import java.util.LinkedHashSet;

import adcallback.NativeLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NativeFinishTask extends Lambda implements Function2 {
    public final NativeAdManager loader;
    public final Context context;
    public final ViewGroup container;
    public final NativeLoadCallback listener;

    public NativeFinishTask(NativeAdManager loader, Context context, ViewGroup container, NativeLoadCallback listener) {
        // Arity 2, matching Function2.
        super(2);
        this.loader = loader;
        this.context = context;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        String errorMsg = (String) o1;
        ((Number) o2).intValue();
        // A null message throws before the container is freed.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        NativeAdManager loader = this.loader;
        Context context = this.context;
        ViewGroup container = this.container;
        NativeLoadCallback listener = this.listener;
        loader.checkApplication(context);
        LinkedHashSet loadingContainers = loader.loadingContainers;
        if (kotlin.collections.CollectionsKt.contains(loadingContainers, container)) {
            kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(loadingContainers);
            loadingContainers.remove(container);
        }
        // With a null listener only the set cleanup happens.
        if (listener != null) {
            listener.onAdFailed(errorMsg);
        }
        return Unit.INSTANCE;
    }
}
