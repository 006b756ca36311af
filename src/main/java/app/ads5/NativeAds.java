package app.ads5;

import adslot.NativeAdSlot;

/** The native slot of the app's ads manager: NativeAdSource variants under their keys, and ads5.NativeAdLoader under 305. */
public final class NativeAds extends NativeAdSlot {
}
