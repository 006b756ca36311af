/*
 * Last callback in NativeAdLoader's chain, passed with the fallback request. When invoked with a
 * non-null string it drops the container from the loader's loadingContainers, the same cleanup the
 * empty-fallback branch does. It then forwards the string to listener.onError and never retries.
 */
package app.ads6;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nativead.DismissCallback;

public final class BannerFinishTask extends Lambda implements Function1 {
    public final NativeAdLoader loader;

    public final Context context;
    public final ViewGroup container;
    public final DismissCallback listener;

    public BannerFinishTask(NativeAdLoader loader, Context context, ViewGroup container, DismissCallback listener) {
        super(1);
        this.loader = loader;
        this.context = context;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object o1) {
        // A non-String argument throws ClassCastException here, and a null throws on the next
        // check.
        String it = (String) o1;
        Intrinsics.checkNotNullParameter(it, "it");
        NativeAdLoader loader = this.loader;
        Context context = this.context;
        ViewGroup container = this.container;
        DismissCallback listener = this.listener;
        loader.checkApplication(context);
        Set<ViewGroup> loadingContainers = loader.loadingContainers;
        // The set belongs to the loader, so the removal is visible to it at once.
        if (loadingContainers.contains(container)) {
            loadingContainers.remove(container);
        }
        if (listener != null) {
            listener.onError(it);
        }
        return Unit.INSTANCE;
    }
}
