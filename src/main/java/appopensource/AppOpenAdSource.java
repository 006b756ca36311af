package appopensource;

import android.content.Context;

/** An app-open loader that can name the ad unit id of a placement and type code. */
public interface AppOpenAdSource {
    String getAdsKey(Context context, int source, int type);
}
