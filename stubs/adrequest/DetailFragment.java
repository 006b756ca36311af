package adrequest;

import com.google.android.gms.internal.ads.qr;

/** Stand-in for the ads SDK's client singleton holding its utilities (as the app's build names it). */
public final class DetailFragment {
    public static final DetailFragment INSTANCE = new DetailFragment();
    public final qr adUtil = new qr();
}
