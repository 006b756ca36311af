package adcallback;

import app.callback.AdCallback;

/**
 * Requester of a native ad load chain: gets each loaded ad (wrapped), and the failure text once
 * the whole chain gives up.
 */
public interface NativeLoadCallback extends AdCallback {
}
