/*
 * Hands the binder on with the IOnAdInspectorClosedListener descriptor.
 */
package app.ads.binder;

import android.os.IBinder;

import com.google.android.gms.internal.ads.w9_2;

/** Stand-in for the Mobile Ads SDK's IOnAdInspectorClosedListener proxy. */
public final class AdInspectorClosedListenerProxy extends w9_2 implements AdInspectorClosedListener {
    public AdInspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
    }
}
