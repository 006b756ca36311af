package bannersource;

import android.content.Context;

/** A banner-chain loader that can name the ad unit id of a placement and type code. */
public interface BannerAdSource {
    String getAdKey(Context context, int source, int type);
}
