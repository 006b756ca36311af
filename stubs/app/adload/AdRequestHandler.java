package app.adload;

import com.google.android.gms.internal.ads.hk0;

/** Stand-in for an ads-SDK request handler (as the app's build names it). Ads are not rebuilt. */
public interface AdRequestHandler {
    void handle(hk0 params);
}
