package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's flag set (as the app's build names it). No measurement is done. */
public class x6_2 {
    /** A long flag; the stand-in holds the default 0. */
    public static final Flag p = new Flag(0L);

    public static class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object b() {
            return value;
        }
    }
}
