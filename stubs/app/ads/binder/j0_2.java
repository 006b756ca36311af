package app.ads.binder;

import com.google.android.gms.internal.ads.ua_2;

/**
 * Stand-in for the Mobile Ads SDK's internal full-screen ad manager (as the app's build names it):
 * {@code n1} sets the load callback, {@code q2} loads. It never fills: the callback gets a no-fill
 * error on the main thread.
 */
public final class j0_2 {
    private ua_2 callback;

    public void n1(ua_2 callback) {
        this.callback = callback;
    }

    public void q2(AdRequestParcel request) {
        final ua_2 target = callback;
        if (target != null) {
            target.reportNoFill();
        }
    }
}
