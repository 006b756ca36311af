/*
 * Client side of the ad-loader Binder interface. Each call gets a parcel from V(), writes its
 * arguments and hands the parcel to k2 or I1 with a transaction code. loadAd uses code 1, and
 * loadAds uses code 5 and adds a request count. isLoading sends code 3 and reads the reply.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.y9_2;

public final class AdLoaderProxy extends w9_2 implements AdLoaderInterface {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel data = V();
        y9_2.c(data, adRequestParcel);
        k2(data, 1);
    }

    @Override
    public final boolean isLoading() {
        boolean result = true;
        Parcel reply = I1(V(), 3);
        ClassLoader classLoader = y9_2.a;
        // Any nonzero reply int counts as loading, and the reply parcel is recycled once it has
        // been read.
        if (reply.readInt() == 0) {
            result = false;
        }
        reply.recycle();
        return result;
    }

    @Override
    public final void loadAds(AdRequestParcel adRequestParcel, int count) {
        Parcel data = V();
        y9_2.c(data, adRequestParcel);
        data.writeInt(count);
        k2(data, 5);
    }
}
