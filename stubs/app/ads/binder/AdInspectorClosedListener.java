package app.ads.binder;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's IOnAdInspectorClosedListener binder interface. */
public interface AdInspectorClosedListener extends IInterface {
}
