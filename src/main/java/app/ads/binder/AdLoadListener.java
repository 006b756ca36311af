/*
 * Callback interface with a single method that reports a finished ad load.
 */
package app.ads.binder;

public interface AdLoadListener {
    void onLoadComplete();
}
