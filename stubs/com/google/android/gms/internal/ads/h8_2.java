package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the ads SDK's click signals (as the app's build names it): b collects the signals
 * for a context, c adds them to a URI. No ads SDK here: there are no signals, the URI is kept.
 */
public class h8_2 {
    public final Signals b = new Signals();

    public static Uri c(Uri uri, String signals) throws i8_2 {
        return uri;
    }

    public static class Signals {
        public String e(Context context) {
            return "";
        }
    }
}
