/*
 * Server side of the ad-loader Binder interface, using the same codes as AdLoaderProxy. O3 maps
 * each transaction code to an abstract method: 1 is loadAd, 2 is the mediation adapter class name,
 * 3 is isLoading, 4 is response info and 5 is loadAds with a count. Arguments are unmarshalled
 * before the call, and results are written after writeNoException. Unknown codes return false.
 */
package app.ads.binder;

import android.os.Parcel;

import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.internal.ads.y9_2;

public abstract class AdLoaderStub extends x9_2 implements AdLoaderInterface {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean O3(int code, Parcel parcel, Parcel parcel2) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        AdRequestParcel adRequestParcel = (AdRequestParcel) y9_2.a(parcel, AdRequestParcel.CREATOR);
                        // The count is read after the request, in the same order that
                        // AdLoaderProxy.loadAds writes them.
                        int count = parcel.readInt();
                        y9_2.b(parcel);
                        loadAds(adRequestParcel, count);
                        parcel2.writeNoException();
                    } else {
                        String responseInfo = getResponseInfo();
                        parcel2.writeNoException();
                        parcel2.writeString(responseInfo);
                    }
                } else {
                    boolean loading = isLoading();
                    parcel2.writeNoException();
                    ClassLoader classLoader = y9_2.a;
                    // The boolean travels as an int, 1 or 0, which the proxy reads back as nonzero
                    // or zero.
                    parcel2.writeInt(loading ? 1 : 0);
                }
            } else {
                String adapterClassName = getMediationAdapterClassName();
                parcel2.writeNoException();
                parcel2.writeString(adapterClassName);
            }
        } else {
            AdRequestParcel adRequestParcel2 = (AdRequestParcel) y9_2.a(parcel, AdRequestParcel.CREATOR);
            y9_2.b(parcel);
            loadAd(adRequestParcel2);
            parcel2.writeNoException();
        }
        return true;
    }
}
