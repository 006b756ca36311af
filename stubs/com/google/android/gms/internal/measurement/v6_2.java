package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's flag-set supplier (as the app's build names it). No measurement is done. */
public class v6_2 {
    public static final Supplier s = new Supplier();

    public static class Supplier {
        public Object a() {
            return new x6_2();
        }
    }
}
