/*
 * Handles a native ad loaded for one container view, using the provider's shared viewCache map and
 * loadingContainers set. If the container already has a cache entry, that entry is replaced by a
 * wrapper of the new ad. If the container is only marked as loading, a wrapper is stored for it.
 * In both cases the ad is then bound through the provider with the request id and callback, while
 * an ad for a container that is neither cached nor loading is released.
 */
package app.ads5;

import android.os.RemoteException;
import android.view.ViewGroup;

import app.ads3.AdViewWrapper;

import app.callback.AdCallback;

import app.task.BackgroundTask;

import com.google.android.gms.internal.ads.cn;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import z9.g0_2;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

  public final ViewGroup container;

  public final NativeAdPromotionProvider owner;

  public final int requestId;

  public final AdCallback callback;

  public NativeAdLoadListener(ViewGroup viewGroup, NativeAdPromotionProvider nativeAdPromotionProvider, int requestId, AdCallback callback) {
    this.container = viewGroup;
    this.owner = nativeAdPromotionProvider;
    this.requestId = requestId;
    this.callback = callback;
  }

  @Override
  public final void onNativeAdLoaded(NativeAd loadedAd) {
    cn nativeAd = (cn) loadedAd;
    int requestId = this.requestId;
    AdCallback callback = this.callback;
    NativeAdPromotionProvider promotionProvider = this.owner;
    Intrinsics.checkNotNullParameter(promotionProvider, "this$0");
    ViewGroup container = this.container;
    // With a null container the method does nothing.
    if (container != null) {
      LinkedHashMap map = promotionProvider.viewCache;
      boolean hasAd = map.containsKey(container);
      Set set = promotionProvider.loadingContainers;
      if (hasAd) {
        BackgroundTask backgroundTask = (BackgroundTask) map.get(container);
        // The container leaves the loading set before its new wrapper is stored, so later
        // callbacks find it only in the cache.
        set.remove(container);
        AdViewWrapper adViewWrapper = new AdViewWrapper(nativeAd);
        map.put(container, adViewWrapper);
        // The previous cached task runs only when it does not already hold this same ad, so
        // caching an ad over itself does not trigger it.
        if (backgroundTask != null && !Intrinsics.areEqual(backgroundTask.getResult(), nativeAd)) {
          backgroundTask.execute();
        }
        promotionProvider.bindNativeAdView(container, nativeAd, adViewWrapper, requestId, callback);
      } else if (!set.contains(container)) {
        // The container is no longer waiting for an ad, so release it
        try {
          nativeAd.a.w();
        } catch (RemoteException e) {
          g0_2.h((String)"", (Throwable)e);
        }
      } else {
        set.remove(container);
        AdViewWrapper adViewWrapper = new AdViewWrapper(nativeAd);
        map.put(container, adViewWrapper);
        promotionProvider.bindNativeAdView(container, nativeAd, adViewWrapper, requestId, callback);
      }
    }
  }
}
