/*
 * Declares a message-based error callback and a boolean check on an ad unit id.
 */
package app.callback;

public interface ErrorListener {
    void onError(String message);

    boolean validateAdUnit(String adUnitId);
}
