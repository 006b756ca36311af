package adslot;

/** The slot of interstitial ads (each loader under its own key). */
public abstract class SelfKeyedAdSlot extends AdConfig {
}
