package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import adcallback.AppOpenCallback;
import adcallback.CardAnimationListener;
import admanager.AdsManagerBase;
import ads.AdEventCallback;
import ads.AppOpenAdLoader;
import ads.callback.AdsApplication;
import adshelper.AdsHelperCompanion;
import adslot.AdSlot;
import app.ads3.AdViewWrapper;
import app.ads4.BaseAdsProvider;
import app.ads6.NativeAdLoader;
import app.ads6.NativeAdManager;
import app.callback.AdCallback;
import app.task.BackgroundTask;
import app.transform2.Transformer;
import callback.ShowCallback;
import holders.SingletonHolder;
import nativead.DismissCallback;
import nativead.MediaSource;

/**
 * The app's one ads helper: its ad networks (adsManagers, each with slots of loaders by key), the
 * consent step, and the calls screens make to load and show ads. With the stand-in ad SDK every load
 * ends in its failure path, so the screens go on without ads.
 *
 * Loader keys: 100-102 interstitial, 200-204 banner, 300-308 native, 400 rewarded, 500 app-open.
 */
public final class AdsHelper {
    public static final AdsHelperCompanion Companion = new AdsHelperCompanion();

    /** Creates the helper for the Application on first use (see AppUtils.getAdsHelper). */
    public static final SingletonHolder instanceHolder = new SingletonHolder((Transformer) application -> new AdsHelper((Application) application));

    public static final int KEY_INTERSTITIAL = 100;
    public static final int KEY_BANNER = 200;
    public static final int KEY_REWARDED = 400;
    public static final int KEY_APP_OPEN = 500;

    public final Application application;
    public final ConsentManager consentManager;
    /**
     * The ad networks, tried in order. The Application registers them (app.ads.AdsInitializer, the
     * AdMob one) through addManager.
     */
    public final ArrayList<AdsManagerBase> adsManagers = new ArrayList<>();
    /** The coins promotion's name for adsManagers (the networks a rewarded load tries in turn). */
    public final ArrayList<AdsManagerBase> adSources = adsManagers;
    /** Shared native ad container that the exit and rate dialogs show when it holds an ad. */
    public FrameLayout nativeAdLayout;
    /** Activities that never get an app-open ad when the app comes back to the front. */
    public final ArrayList<Class<?>> restrictedActivities = new ArrayList<>();
    /** The activity in front, for the app-open ad on return. */
    public WeakReference<Activity> weakReference;
    /** App-open ads on return to the app are limited (shown only under the conditions below). */
    public boolean adLimited = true;
    /** A return to the app also reloads the app-open ad. */
    public boolean adLimitToGallery = true;
    /** Set before the app opens another app (store, editor): the next return shows no app-open ad. */
    public boolean launchingExternal;
    /** The consent and ad start run once per helper. */
    public boolean loadStarted;
    public final AtomicBoolean openAdHandled = new AtomicBoolean(false);
    private boolean initialized;

    public AdsHelper(Application application) {
        this.application = application;
        this.consentManager = new ConsentManager(application);
    }

    public void addManager(AdsManagerBase manager) {
        adsManagers.add(manager);
    }

    public static AdsHelper getInstance(Application application) {
        SingletonHolder holder = instanceHolder;
        synchronized (holder) {
            if (holder.instance == null) {
                holder.instance = ((Transformer) holder.creator).invoke(application);
                holder.creator = null;
            }
            return (AdsHelper) holder.instance;
        }
    }

    /** The loader under a key in a slot of the first network that has one, or null. */
    public Object findLoader(int slot, int key) {
        for (AdsManagerBase manager : adsManagers) {
            AdSlot adSlot = manager.getAdSlot(slot);
            if (adSlot != null && adSlot.loaders.get(key) != null) {
                return adSlot.loaders.get(key);
            }
        }
        return null;
    }

    /** Off when the application turns ads off or the user is ad-free (paid or removed with coins). */
    private boolean adsOn() {
        return !gift.PackageUtils.isAdDisabled(application);
    }

    public boolean isAdEnabled() {
        return adsOn();
    }

    public boolean canRequestAds() {
        return consentManager.canRequestAds();
    }

    /** True once the consent step has answered. */
    public boolean isLoaded() {
        return consentManager.isLoaded();
    }

    /** Starts every ad network once. */
    public void initAds() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (AdsManagerBase manager : adsManagers) {
            manager.initialize(application);
        }
    }

    /** After consent: starts the networks and loads the first app-open and interstitial ads. */
    public void preload() {
        if (!canRequestAds()) {
            return;
        }
        initAds();
        loadAppOpenAd(this);
    }

    // ---- app-open ----

    private AppOpenAdLoader appOpenLoader() {
        Object loader = findLoader(AdsManagerBase.SLOT_APP_OPEN, KEY_APP_OPEN);
        return loader instanceof AppOpenAdLoader ? (AppOpenAdLoader) loader : null;
    }

    /** True when an app-open ad is loaded and fresh and none is showing. */
    public boolean canHandle(Activity activity) {
        AppOpenAdLoader loader = appOpenLoader();
        return loader != null && !loader.isShowing && loader.isAdAvailable(activity);
    }

    public static void loadAppOpenAd(AdsHelper helper) {
        helper.loadAd();
    }

    /** Loads an app-open ad unless one is loading or ready. */
    public void loadAd() {
        AppOpenAdLoader loader = appOpenLoader();
        if (loader == null || loader.isLoading || loader.isAdAvailable(application) || !adsOn()) {
            return;
        }
        loader.isLoading = true;
        loader.loadBanner(application, KEY_APP_OPEN, null);
    }

    public static void showAppOpenAd(AdsHelper helper, Activity activity) {
        helper.show(activity);
    }

    /** Shows the loaded app-open ad over the activity. */
    public void show(Activity activity) {
        AppOpenAdLoader loader = appOpenLoader();
        if (loader == null || loader.isShowing || !loader.isAdAvailable(activity)) {
            return;
        }
        loader.isShowing = true;
        loader.appOpenAd.setFullScreenContentCallback(new AdEventCallback(loader, 0, null));
        loader.appOpenAd.show(activity);
    }

    // ---- interstitial (full-screen) ----

    private BaseAdsProvider interstitialLoader() {
        Object loader = findLoader(AdsManagerBase.SLOT_INTERSTITIAL, KEY_INTERSTITIAL);
        return loader instanceof BaseAdsProvider ? (BaseAdsProvider) loader : null;
    }

    public boolean isFullScreenAdReady() {
        BaseAdsProvider loader = interstitialLoader();
        return loader != null && loader.ad != null;
    }

    public boolean isFullScreenAdLoading() {
        BaseAdsProvider loader = interstitialLoader();
        return loader != null && loader.isLoading;
    }

    public static void loadFullScreenAd(AdsHelper helper, Activity activity) {
        BaseAdsProvider loader = helper.interstitialLoader();
        if (loader == null || loader.isLoading || loader.ad != null || !helper.adsOn()) {
            return;
        }
        loader.isLoading = true;
        loader.loadInterstitial(activity, KEY_INTERSTITIAL, (CardAnimationListener) null);
    }

    /**
     * Shows the loaded interstitial; the callback hears when it opens and closes. Returns false
     * (and shows nothing) when none is loaded.
     */
    /** The splash screen's name for showInterstitialAd. */
    public boolean showFullScreenAd(Activity activity, String scenario, boolean reload, ShowCallback callback) {
        return showInterstitialAd(activity, scenario, reload, callback);
    }

    public boolean showInterstitialAd(Activity activity, String scenario, boolean reload, ShowCallback callback) {
        BaseAdsProvider loader = interstitialLoader();
        if (loader == null || loader.ad == null) {
            if (reload) {
                loadFullScreenAd(this, activity);
            }
            return false;
        }
        loader.ad.setFullScreenContentCallback(new AdEventCallback(callback, 1, loader));
        loader.ad.show(activity);
        return true;
    }

    // ---- rewarded ----

    /**
     * Loads the ad under a key (400: rewarded) from the networks in turn: the callback hears of the
     * first success, or the last error when every network failed.
     */
    public void loadAd(Context context, ListIterator<AdsManagerBase> networks, int key, AppOpenCallback callback) {
        if (!networks.hasNext()) {
            if (callback != null) {
                callback.onError("No ad source");
            }
            return;
        }
        AdsManagerBase manager = networks.next();
        AdSlot slot = manager.getAdSlot(AdsManagerBase.SLOT_REWARDED);
        Object loader = slot == null ? null : slot.loaders.get(key);
        if (!(loader instanceof AdsApplication)) {
            loadAd(context, networks, key, callback);
            return;
        }
        AdsApplication rewarded = (AdsApplication) loader;
        rewarded.isLoading = true;
        rewarded.loadAppOpen(context, key, new AppOpenCallback() {
            @Override
            public void onResult(Object result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(String message) {
                if (networks.hasNext()) {
                    loadAd(context, networks, key, callback);
                } else if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    // ---- native ----

    /**
     * Loads up to count native ads of a loader key (300-308) from the networks in turn; each loaded ad
     * reaches the callback's onAdLoaded as a BackgroundTask, and onAdFailed tells when every network
     * failed.
     */
    public void loadAds(Context context, ListIterator<AdsManagerBase> networks, int key, int count, String scenario,
                        int placement, AdCallback callback) {
        if (!networks.hasNext()) {
            callback.onAdFailed("No ad source");
            return;
        }
        AdsManagerBase manager = networks.next();
        AdSlot slot = manager.getAdSlot(AdsManagerBase.SLOT_NATIVE);
        Object loader = slot == null ? null : slot.loaders.get(key);
        if (!(loader instanceof NativeAdManager) || !adsOn()) {
            loadAds(context, networks, key, count, scenario, placement, callback);
            return;
        }
        ((NativeAdManager) loader).requestNativeAd(context, key, scenario, count, new MediaSource() {
            @Override
            public boolean isActive() {
                return callback.isActive();
            }

            @Override
            public void onAdShown() {
                callback.onAdShown();
            }

            @Override
            public void onAdLoaded(Object ad) {
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                if (networks.hasNext()) {
                    loadAds(context, networks, key, count, scenario, placement, callback);
                } else {
                    callback.onAdFailed(errorMsg);
                }
            }
        });
    }

    /** Binds a loaded native ad (a task from loadAds) into the view with the first network that can; false when none can. */
    public boolean showNativeAd(ListIterator<AdsManagerBase> networks, BackgroundTask task, ViewGroup view) {
        while (networks.hasNext()) {
            AdSlot slot = networks.next().getAdSlot(AdsManagerBase.SLOT_NATIVE);
            if (slot == null) {
                continue;
            }
            for (int i = 0; i < slot.loaders.size(); i++) {
                Object loader = slot.loaders.valueAt(i);
                if (loader instanceof NativeAdManager && ((NativeAdManager) loader).canShowNative(task, view)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- banner ----

    private NativeAdLoader bannerLoader() {
        Object loader = findLoader(AdsManagerBase.SLOT_BANNER, KEY_BANNER);
        return loader instanceof NativeAdLoader ? (NativeAdLoader) loader : null;
    }

    public static void showBanner(AdsHelper helper, Context context, FrameLayout container) {
        helper.loadBanner(context, container);
    }

    public static void loadBannerAd(AdsHelper helper, Context context, FrameLayout container) {
        helper.loadBanner(context, container);
    }

    /** Loads a banner into the container, unless it has one or one is loading; a failed load leaves it empty. */
    public void loadBanner(Context context, ViewGroup container) {
        NativeAdLoader loader = bannerLoader();
        if (loader == null || container == null || !adsOn()
                || loader.viewCache.containsKey(container) || loader.loadingContainers.contains(container)) {
            return;
        }
        loader.loadingContainers.add(container);
        loader.loadNativeAd(context, KEY_BANNER, container, new AdView(context), 0, 0, 0, new DismissCallback() {
            @Override
            public void onAttach(AdViewWrapper ad) {
            }

            @Override
            public boolean shouldShow() {
                return true;
            }

            @Override
            public void onDismiss() {
                releaseBanner(container);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** Drops the container's banner (destroying it) and loads a new one. */
    public void reloadBannerAd(FrameLayout container) {
        releaseBanner(container);
        loadBanner(container.getContext(), container);
    }

    /** Destroys the container's banner and forgets the container. */
    public void releaseBanner(ViewGroup container) {
        NativeAdLoader loader = bannerLoader();
        if (loader == null || container == null) {
            return;
        }
        loader.loadingContainers.remove(container);
        Object task = loader.viewCache.remove(container);
        if (task instanceof BackgroundTask) {
            ((BackgroundTask) task).execute();
            container.removeAllViews();
        }
    }

    // ---- leaving ----

    /** The user leaves from the first screen: nothing more to show. */
    public void onExit() {
        release();
    }

    /** Releases the shared native ad container. */
    public void release() {
        FrameLayout layout = nativeAdLayout;
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
        nativeAdLayout = null;
    }
}
