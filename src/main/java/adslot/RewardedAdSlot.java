package adslot;

/** The slot of rewarded ads (loader key 400). */
public abstract class RewardedAdSlot extends AdConfig {
}
