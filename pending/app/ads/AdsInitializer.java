package app.ads;

import android.app.Application;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

import adslot.AdConfig;
import adslot.AdSlot;

import admanager.AdsManagerBase;

import config.AppConfigProvider;

import app.gallery2.AppUtils;

import uc.o_2;

import util.EventBusHelper;

import app.ads.binder.c1_2;
import app.ads.binder.j2_2;
import app.ads.binder.v2_2;

import z9.g0_2;

/**
 * Ad setup. Slot 4 always gets defaultConfig; other slots are looked up in adSlots.
 */
public final class AdsInitializer extends AdsManagerBase {
    /**
     * Built once at class load and shared by every instance.
     */
    public static final AdConfig defaultConfig = (AdConfig) new AppUtils(5).createFilter();

    @Override
    public final AdSlot getAdFormat(int slot) {
        if (slot == 4) {
            return defaultConfig;
        }
        // Null when the slot has no entry.
        return (AdSlot) adSlots.get(slot, null);
    }

    @Override
    public final void initialize(Application context) {
        o_2.f(context, "context");
        try {
            // The WebView is created and dropped. Any exception is printed and swallowed so the
            // rest of the setup still runs.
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
            ArrayList testDevices = m3_2.g(new String[]{""});
            arrayList.clear();
            arrayList.addAll(testDevices);
            q9.o_2 requestConfiguration = new q9.o_2(-1, -1, null, arrayList);
            j2_2 configHolder = j2_2.b();
            configHolder.getClass();
            synchronized (configHolder.e) {
                q9.o_2 requestConfiguration2 = configHolder.g;
                configHolder.g = requestConfiguration;
                c1_2 adsService = configHolder.f;
                if (adsService != null && (requestConfiguration2.a != requestConfiguration.a || requestConfiguration2.b != requestConfiguration.b)) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adsService.c3(new v2_2(requestConfiguration));
                    } catch (RemoteException e2) {
                        g0_2.h("Unable to set request configuration parcel.", e2);
                    }
                }
            }
        }
        Application application2 = EventBusHelper.getApplication(context);
        if (application2 instanceof AppConfigProvider) {
            ((AppConfigProvider) application2).getClass();
        }
        MobileAds.a(context);
        MobileAds.b(false);
    }
}
