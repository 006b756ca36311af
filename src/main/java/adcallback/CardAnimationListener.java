package adcallback;

import callback.ResultCallback;

/**
 * Listener of a full-screen or banner ad load chain: the loaded result (onResult), or the last
 * error text once the chain gives up (onError).
 */
public interface CardAnimationListener extends ResultCallback {
    void onError(String message);
}
