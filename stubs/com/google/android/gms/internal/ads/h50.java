package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * Stand-in for the Mobile Ads SDK's native-ad view binder (as the app's build names it): it hands
 * an ad's view, its asset names and flags to the SDK's ad session. Ads are not rebuilt: the session
 * takes the call and shows nothing.
 */
public class h50 {
    public final Session k = new Session();
    public final Assets t = new Assets();

    /** The ad's click-to-expand flag; no ad, so no expansion. */
    public boolean q() {
        return false;
    }

    /** The SDK's ad session; it keeps no view, since no ad is ever filled. */
    public static class Session {
        public void d(View view, String headline, String body, String callToAction, boolean useResourceId, boolean expand, int resourcePreference) {
        }
    }

    /** The ad's text assets; empty, since no ad is ever filled. */
    public static class Assets {
        public String h() {
            return "";
        }

        public String m() {
            return "";
        }

        public String o() {
            return "";
        }
    }
}
