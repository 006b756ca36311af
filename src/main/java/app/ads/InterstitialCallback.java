package app.ads;

/**
 * Told when an interstitial ad is shown and when it is closed.
 */
public interface InterstitialCallback {
    void onAdShown();

    void onAdClosed();
}
