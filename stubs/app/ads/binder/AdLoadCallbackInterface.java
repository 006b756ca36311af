package app.ads.binder;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's IAdLoadCallback binder interface (the app's AdLoadCallbackStub). */
public interface AdLoadCallbackInterface extends IInterface {
    void onLoaded();

    void onError(AdErrorParcel error);
}
