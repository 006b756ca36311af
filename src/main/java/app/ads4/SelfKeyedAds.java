package app.ads4;

import adslot.SelfKeyedAdSlot;

/** The interstitial slot of the app's ads manager; each SelfKeyedAdLoader sits under its own key. */
public final class SelfKeyedAds extends SelfKeyedAdSlot {
}
