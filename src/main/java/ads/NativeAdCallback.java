package ads;

import java.util.ArrayList;

import app.callback.AdCallback;
import app.task.BackgroundTask;

/**
 * Request callback of the grids' native ads: each loaded ad is added to the manager and published;
 * the load ends (isLoading false) when an ad arrives or every network failed.
 */
public final class NativeAdCallback implements AdCallback {
    public final NativeAdManager manager;

    public NativeAdCallback(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(Object ad) {
        manager.isLoading = false;
        if (ad instanceof BackgroundTask) {
            manager.isLoaded = true;
            manager.ads.add((BackgroundTask) ad);
            manager.adLiveData.setValue(new ArrayList<>(manager.ads));
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(String errorMsg) {
        manager.isLoading = false;
    }
}
