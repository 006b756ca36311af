package ads.callback;

import base.CallbackBase;

/**
 * Declares no members; all behaviour comes from CallbackBase.
 */
public final class RewardedAdCallbackBase extends CallbackBase {
}
