package app.ads5;

import app.callback.AdCallback;

import q9.k_2;

import uc.o_2;

import app.transform2.p_2;

public final class AdFailureCallback extends q9.b_2 {

  public final AdCallback adCallback;

  public final p_2 listener;

  public final int requestId;

  public AdFailureCallback(AdCallback adCallback, p_2 listener, int requestId) {
    this.adCallback = adCallback;
    this.listener = listener;
    this.requestId = requestId;
  }

  /**
   * Passes the error text and this request's id to the listener.
   */
  @Override public void b(k_2 error) {
    String reason = error.toString();
    o_2.e((Object)reason, (String)"error.toString()");
    final Integer requestNumber = this.requestId;
    this.listener.f(reason, requestNumber);
  }

  /**
   * Only reports a shown ad to the callback, and skips a null callback.
   */
  @Override public void d() {
    AdCallback callback = this.adCallback;
    if (callback != null) {
      callback.onAdShown();
    }
  }
}
