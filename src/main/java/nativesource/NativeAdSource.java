package nativesource;

import android.content.Context;
import android.view.View;

import app.ads6.NativeAdLoader;
import kotlin.Pair;

/**
 * A banner loader with a variant (0 to 4), which picks both the ad unit type codes of its load
 * chain and the banner size, and the lookup that pairs an ad unit id with the view to load it in.
 */
public abstract class NativeAdSource extends NativeAdLoader {
    public int variant;

    public abstract Pair<String, View> resolveKey(Context context, View adView, int source, int type);
}
