package app.ads;

import callback.ShowCallback;

/**
 * Told when an interstitial ad is shown and when it is closed: the ads helper's ShowCallback under
 * the names the detail screen uses.
 */
public interface InterstitialCallback extends ShowCallback {
    void onAdShown();

    void onAdClosed();

    @Override
    default void onOpened() {
        onAdShown();
    }

    @Override
    default void onClosed() {
        onAdClosed();
    }
}
