package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import adcache.CachedAd;
import adoptions.AdOptions;
import adsdk.AdError;
import adsdk.AdLoadCallback;
import adsdk.LoadedAd;
import adstore.AdViewCache;

import app.ads3.AdViewWrapper;
import app.transform2.Transformer;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Set;

import intrinsics.Intrinsics;

/**
 * The container is held weakly, so a pending load does not keep a closed screen alive.
 */
public final class SceneLoadCallback extends AdLoadCallback {
    public final WeakReference containerRef;
    public final View placeholderView;
    public final NativeAdLoader cacheHolder;
    public final int imageWidth;
    public final int imageRadius;
    public final int imageHeight;
    public final AdOptions options;
    public final Transformer errorReporter;

    /**
     * Argument order is width, height, radius, which differs from the field order.
     */
    public SceneLoadCallback(WeakReference containerRef, View placeholderView, NativeAdLoader cacheHolder, int imageWidth, int imageHeight, int imageRadius, AdOptions options, Transformer errorReporter) {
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
    public final void onError(AdError error) {
        String errorText = error.toString();
        Intrinsics.checkNotNullExpressionValue(errorText, "error.toString()");
        errorReporter.transform(errorText);
    }

    @Override
    public final void onSuccess() {
        // placeholderView must be a LoadedAd, or the casts below throw.
        ViewGroup container = (ViewGroup) containerRef.get();
        View placeholder = this.placeholderView;
        // The container is gone, so the ad is destroyed unshown.
        if (container == null) {
            ((LoadedAd) placeholder).destroy();
            return;
        }
        AdViewCache loader = cacheHolder;
        LinkedHashMap viewCache = loader.viewCache;
        Set loadingContainers = loader.loadingContainers;
        // The container already has a cached ad, which is replaced. The old entry's execute() runs
        // only if its result differs from the new one.
        if (viewCache.containsKey(container)) {
            CachedAd previousTask = (CachedAd) viewCache.get(container);
            loadingContainers.remove(container);
            AdViewWrapper wrapper = new AdViewWrapper((LoadedAd) placeholder);
            viewCache.put(container, wrapper);
            if (previousTask != null && !Intrinsics.areEqual(previousTask.getResult(), wrapper.getResult())) {
                previousTask.execute();
            }
            NativeAdLoader.showAd(cacheHolder, container, placeholderView, imageWidth, imageHeight, imageRadius, wrapper, options);
            return;
        }
        // There is no cache entry and no pending load, so the ad is no longer wanted.
        if (!loadingContainers.contains(container)) {
            ((LoadedAd) placeholder).destroy();
            return;
        }
        loadingContainers.remove(container);
        AdViewWrapper wrapper = new AdViewWrapper((LoadedAd) placeholder);
        viewCache.put(container, wrapper);
        NativeAdLoader.showAd(cacheHolder, container, placeholderView, imageWidth, imageHeight, imageRadius, wrapper, options);
    }
}
