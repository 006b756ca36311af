package ads.callback;

/**
 * Declares no members; all behaviour comes from AdsApplication.
 */
public final class RewardedAdCallbackBase extends AdsApplication {
}
