package com.google.ads.mediation;

/** Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter base; no mediation runs here. */
public abstract class AbstractAdViewAdapter {
}
