/*
 * Reacts to the load result of a banner AdView meant for one container, which is held only weakly.
 * On failure, the error's text goes to errorReporter. On success, the ad is destroyed if the
 * container has been collected or if AdBannerHelper neither caches nor is loading that container.
 * Otherwise the view is wrapped and stored in AdBannerHelper's viewCache, the container is dropped
 * from loadingContainers, and AdBannerHelper.showAd draws it using the stored width, height and
 * radius.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import app.task.BackgroundTask;
import nativead.DismissCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.ads3.AdViewWrapper;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SceneLoadCallback extends AdListener {
    /**
     * Held weakly so that a pending load does not keep the container alive; a cleared reference
     * makes onAdLoaded destroy the ad.
     */
    public final WeakReference containerRef;
    public final View placeholderView;
    public final AdBannerHelper cacheHolder;
    public final int imageWidth;
    public final int imageRadius;
    public final int imageHeight;
    public final DismissCallback options;
    public final Function1 errorReporter;

    /**
     * Note the argument order width, height, radius, which differs from the field order; swapping
     * the two ints silently changes the layout.
     */
    public SceneLoadCallback(WeakReference containerRef, View placeholderView, AdBannerHelper cacheHolder, int imageWidth, int imageHeight, int imageRadius, DismissCallback options, Function1 errorReporter) {
        this.containerRef = containerRef;
        this.placeholderView = placeholderView;
        this.cacheHolder = cacheHolder;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageRadius = imageRadius;
        this.options = options;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String errorText = error.toString();
        Intrinsics.checkNotNullExpressionValue(errorText, "error.toString()");
        errorReporter.invoke(errorText);
    }

    @Override
    public final void onAdLoaded() {
        // placeholderView must be an AdView, or the casts below throw.
        ViewGroup container = (ViewGroup) containerRef.get();
        View placeholder = this.placeholderView;
        // The container was collected before the load finished, so the ad is destroyed and nothing
        // is shown.
        if (container == null) {
            ((AdView) placeholder).destroy();
            return;
        }
        AdBannerHelper loader = cacheHolder;
        LinkedHashMap viewCache = loader.viewCache;
        Set loadingContainers = loader.loadingContainers;
        // The container already has a cached entry, so the fresh wrapper replaces it whether or
        // not the container is still in loadingContainers.
        if (viewCache.containsKey(container)) {
            BackgroundTask previousTask = (BackgroundTask) viewCache.get(container);
            loadingContainers.remove(container);
            AdViewWrapper wrapper = new AdViewWrapper((AdView) placeholder);
            viewCache.put(container, wrapper);
            // The replaced task is run only when it exists and its result differs from the new
            // wrapper's.
            if (previousTask != null && !Intrinsics.areEqual(previousTask.getResult(), wrapper.getResult())) {
                previousTask.execute();
            }
            AdBannerHelper.showAd(cacheHolder, container, placeholderView, imageWidth, imageHeight, imageRadius, wrapper, options);
            return;
        }
        // Neither cached nor loading means the load is no longer wanted for this container, so the
        // ad is destroyed rather than shown.
        if (!loadingContainers.contains(container)) {
            ((AdView) placeholder).destroy();
            return;
        }
        loadingContainers.remove(container);
        AdViewWrapper wrapper = new AdViewWrapper((AdView) placeholder);
        viewCache.put(container, wrapper);
        AdBannerHelper.showAd(cacheHolder, container, placeholderView, imageWidth, imageHeight, imageRadius, wrapper, options);
    }
}
