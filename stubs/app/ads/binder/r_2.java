package app.ads.binder;

import com.google.android.gms.internal.ads.ee_2;

/**
 * Stand-in for the Mobile Ads SDK's client-side flag values (as the app's build names them):
 * {@code d.c.a(flag)} reads a flag; every flag has its default value here.
 */
public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    private r_2() {
    }

    public static final class Flags {
        public Object a(ee_2 flag) {
            return flag.defaultValue;
        }
    }
}
