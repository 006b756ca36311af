/*
 * Receives the ad-load result over Binder and passes it on to an AdLoadCallback. O3 reads the
 * transaction code: code 1 reports success with the ad object captured at construction, and code 2
 * unmarshals an AdErrorParcel and reports failure through its toError result.
 */
package app.ads.binder;

import android.os.Parcel;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.internal.ads.y9_2;

public final class AdLoadCallbackStub extends x9_2 implements AdLoadCallbackInterface {
    public final AdLoadCallback listener;
    public final Object loadedAd;

    public AdLoadCallbackStub(AdLoadCallback listener, Object loadedAd) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.listener = listener;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void onError(AdErrorParcel adErrorParcel) {
        AdLoadCallback listener = this.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(adErrorParcel.toError());
        }
    }

    @Override
    public final void onLoaded() {
        AdLoadCallback listener = this.listener;
        if (listener != null) {
            Object ad = this.loadedAd;
            // A null ad suppresses the success callback, even when a listener is set.
            if (ad != null) {
                listener.onAdLoaded(ad);
            }
        }
    }

    @Override
    public final boolean O3(int code, Parcel parcel, Parcel parcel2) {
        if (code == 1) {
            onLoaded();
        } else {
            // Any code other than 1 or 2 returns false and writes no reply.
            if (code != 2) {
                return false;
            }
            AdErrorParcel adErrorParcel = (AdErrorParcel) y9_2.a(parcel, AdErrorParcel.CREATOR);
            y9_2.b(parcel);
            onError(adErrorParcel);
        }
        // Both handled codes write an exception-free reply header before returning true.
        parcel2.writeNoException();
        return true;
    }
}
