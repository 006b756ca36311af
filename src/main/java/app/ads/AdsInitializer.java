/*
 * Registers the app's ad loaders for each format slot and starts the Google Mobile Ads SDK. The
 * constructor fills the inherited adSlots map for the interstitial, banner, native and rewarded
 * slots. Slot 4 is answered from the static defaultConfig instead of the map. initialize
 * constructs a throwaway WebView first, may then store a new RequestConfiguration under the
 * holder's lock, and ends by starting MobileAds with app audio unmuted.
 */
package app.ads;

import android.app.Application;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import adslot.AdConfig;
import adslot.AdSlot;

import admanager.AdsManagerBase;

import config.AppConfigProvider;

import app.gallery2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import util.EventBusHelper;

import app.ads.binder.AdsService;
import app.ads.binder.j2_2;
import app.ads.binder.RequestConfigParcel;

import z9.g0_2;

public final class AdsInitializer extends AdsManagerBase {
    /**
     * Shared by every instance; getAdSlot hands it out for slot 4 without consulting adSlots, and
     * the constructor never puts it in the map.
     */
    public static final AdConfig defaultConfig = (AdConfig) new AppUtils(5).createFilter();

    /** Fills the other format slots with the app's loaders (slot ids in AdsManagerBase). */
    public AdsInitializer() {
        // Each slot gets its own fresh loader from a separately configured AppUtils, so no two
        // slots share a loader object.
        adSlots.put(SLOT_INTERSTITIAL, new AppUtils(7).createFilter());
        adSlots.put(SLOT_BANNER, new AppUtils(6).createFilter());
        adSlots.put(SLOT_NATIVE, new AppUtils(8).createFilter());
        adSlots.put(SLOT_REWARDED, new AppUtils().createFilter());
    }

    /**
     * Slot 4 short-circuits to defaultConfig. Any other id is looked up in adSlots, and an id with
     * no registered loader yields null rather than throwing.
     */
    @Override
    public final AdSlot getAdSlot(int slot) {
        if (slot == 4) {
            return defaultConfig;
        }
        return (AdSlot) adSlots.get(slot, null);
    }

    /**
     * The context must be non-null: the check below throws before any WebView or SDK work happens.
     */
    @Override
    public final void initialize(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Constructing a WebView forces the platform WebView to initialize. A failure is only
        // printed, so a device without a working WebView still reaches MobileAds.initialize.
        try {
            new WebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Application application = EventBusHelper.getApplication(context);
        if (application instanceof AppConfigProvider) {
            ((AppConfigProvider) application).getClass();
        }
        if (!TextUtils.isEmpty("")) {
            ArrayList arrayList = new ArrayList();
            ArrayList testDevices = CollectionsKt.arrayListOf(new String[]{""});
            arrayList.clear();
            arrayList.addAll(testDevices);
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build();
            j2_2 configHolder = j2_2.b();
            configHolder.getClass();
            // The old configuration is read and the new one stored under the same lock, so the
            // comparison below always sees exactly the value that was replaced.
            synchronized (configHolder.e) {
                RequestConfiguration requestConfiguration2 = configHolder.g;
                configHolder.g = requestConfiguration;
                AdsService adsService = configHolder.f;
                // The bound service is told only when one exists and the child-directed or
                // under-age-of-consent tag differs from the previous configuration; otherwise the
                // new configuration is just kept in the holder.
                if (adsService != null && (requestConfiguration2.getTagForChildDirectedTreatment() != requestConfiguration.getTagForChildDirectedTreatment() || requestConfiguration2.getTagForUnderAgeOfConsent() != requestConfiguration.getTagForUnderAgeOfConsent())) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adsService.setRequestConfiguration(new RequestConfigParcel(requestConfiguration));
                    } catch (RemoteException e2) {
                        // The RemoteException is caught here, so initialize still goes on to start
                        // the SDK.
                        g0_2.h("Unable to set request configuration parcel.", e2);
                    }
                }
            }
        }
        Application application2 = EventBusHelper.getApplication(context);
        if (application2 instanceof AppConfigProvider) {
            ((AppConfigProvider) application2).getClass();
        }
        // The SDK is started last, after the WebView and request-configuration steps;
        // setAppMuted(false) leaves ad audio on.
        MobileAds.initialize(context);
        MobileAds.setAppMuted(false);
    }
}
