/*
 * Ad listener that passes the error text and the request id it was built with to a two-argument
 * function when a load fails. When a load succeeds, it calls onAdShown on the optional AdCallback.
 */
package app.ads5;

import app.callback.AdCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class AdFailureCallback extends AdListener {

  public final AdCallback adCallback;

  public final Function2 listener;

  public final int requestId;

  public AdFailureCallback(AdCallback adCallback, Function2 listener, int requestId) {
    this.adCallback = adCallback;
    this.listener = listener;
    this.requestId = requestId;
  }

  @Override public void onAdFailedToLoad(LoadAdError error) {
    String reason = error.toString();
    Intrinsics.checkNotNullExpressionValue((Object)reason, (String)"error.toString()");
    // The int request id is boxed because Function2 takes objects; the error string always comes
    // first and the id second.
    final Integer requestNumber = this.requestId;
    this.listener.invoke(reason, requestNumber);
  }

  @Override public void onAdLoaded() {
    AdCallback callback = this.adCallback;
    // adCallback may be null, and then a successful load has no effect.
    if (callback != null) {
      callback.onAdShown();
    }
  }
}
