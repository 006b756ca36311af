/*
 * Client side of the mobile-ads settings Binder interface. Each method gets a fresh parcel from
 * V(), writes its arguments in a fixed order and hands the parcel to k2 with a code that
 * MobileAdsSettingStub dispatches on. The codes are 1 for start, 4 for mute, 6 for plugin context,
 * 11 for the event listener, 12 for initialize, 14 for request configuration and 18 for the
 * setting value. Only getInitializationStatuses, code 13, reads a reply.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.gj;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.y9_2;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingProxy extends w9_2 implements AdsService {
    public MobileAdsSettingProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    @Override
    public final void setAppEventListener(el listener) {
        Parcel data = V();
        y9_2.e(data, listener);
        k2(data, 11);
    }

    @Override
    public final void setAppMuted(boolean muted) {
        Parcel data = V();
        ClassLoader classLoader = y9_2.a;
        // The boolean is sent as 1 or 0, and the stub treats any nonzero int as true.
        data.writeInt(muted ? 1 : 0);
        k2(data, 4);
    }

    @Override
    public final void setSettingValue(String str) {
        Parcel data = V();
        data.writeString(str);
        k2(data, 18);
    }

    @Override
    public final void initialize(lj callback) {
        Parcel data = V();
        y9_2.e(data, callback);
        k2(data, 12);
    }

    @Override
    public final void setRequestConfiguration(RequestConfigParcel requestConfigParcel) {
        Parcel data = V();
        y9_2.c(data, requestConfigParcel);
        k2(data, 14);
    }

    @Override
    public final List getInitializationStatuses() {
        Parcel reply = I1(V(), 13);
        // The typed list is built before the reply parcel is recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(gj.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void start() {
        k2(V(), 1);
    }

    @Override
    public final void setPluginContext(ta.a_2 wrapper, String str) {
        Parcel data = V();
        // The string goes before the wrapper, which is the order the stub's code 6 reads them
        // back.
        data.writeString(str);
        y9_2.e(data, wrapper);
        k2(data, 6);
    }
}
