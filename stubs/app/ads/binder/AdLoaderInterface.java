package app.ads.binder;

import android.os.IInterface;

/**
 * Stand-in for the Mobile Ads SDK's IAdLoader binder interface, which the app's copied
 * AdLoaderStub/Proxy implement.
 */
public interface AdLoaderInterface extends IInterface {
    // The app's proxy sends only loadAd, isLoading and loadAds; the other calls answer nothing.
    void loadAd(AdRequestParcel request);

    default String getMediationAdapterClassName() {
        return null;
    }

    boolean isLoading();

    default String getResponseInfo() {
        return null;
    }

    void loadAds(AdRequestParcel request, int count);
}
