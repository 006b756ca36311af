package ads.callback;

import adslot.RewardedAdSlot;

/** The rewarded slot of the app's ads manager; its loader is RewardedAdCallbackBase under key 400. */
public final class RewardedAds extends RewardedAdSlot {
}
