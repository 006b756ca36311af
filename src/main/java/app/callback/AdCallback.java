package app.callback;

/**
 * Listener of one ad request: whether the requester still wants the ad (isActive), the loaded ad
 * (a BackgroundTask wrapping it) or the failure text, and when the ad was shown or closed.
 */
public interface AdCallback {
    boolean isActive();

    void onAdShown();

    void onAdLoaded(Object ad);

    void onAdClosed();

    void onAdFailed(String errorMsg);
}
