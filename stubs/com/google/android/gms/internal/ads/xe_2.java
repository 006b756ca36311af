package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's flag table (as the app's build names it): d is the search-ad path
 * flag, m() its value (empty: no ads SDK here).
 */
public class xe_2 {
    public static final Flag d = new Flag("");

    public static class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object m() {
            return value;
        }
    }
}
