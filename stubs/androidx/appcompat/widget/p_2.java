package androidx.appcompat.widget;

import com.google.android.gms.internal.ads.hk0;

/** Stand-in for an ads-SDK request callback (as the app's build names it). Ads are not rebuilt. */
public interface p_2 {
    void forward(hk0 params);
}
