package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener: every event defaults to nothing. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
