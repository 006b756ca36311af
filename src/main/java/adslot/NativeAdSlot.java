package adslot;

/** The slot of native ads (loader keys 300-308). */
public abstract class NativeAdSlot extends AdConfig {
}
