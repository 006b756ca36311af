package adkeyed;

import adslot.KeyedAdSlot;

/** The banner slot of the app's ads manager; its loaders are KeyedAdLoader variants under keys 200-204. */
public final class KeyedAds extends KeyedAdSlot {
}
