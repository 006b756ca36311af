package u2;

/**
 * Stand-in for appcompat's Toolbar menu listener (as the app's build names it): s its toolbar. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class c_2 implements androidx.appcompat.widget.p_2 {
    public Object s;

    @Override
    public void forward(com.google.android.gms.internal.ads.hk0 params) {
    }
}
