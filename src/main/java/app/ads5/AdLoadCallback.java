/*
 * Ad listener that counts successful loads and reports to a two-argument function how many loads
 * remain. It shares an Integer array with its caller: slot 0 holds the loaded count and slot 1 the
 * last computed remaining count. The caller must fill slot 0 before any callback, or unboxing it
 * throws.
 */
package app.ads5;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

import z9.g0_2;

import kotlin.jvm.functions.Function2;

public final class AdLoadCallback extends AdListener {
  public final Integer[] attempts;

  public final NativeAdLoader owner;

  public final int maxAttempts;

  public final Function2 listener;

  public AdLoadCallback(Integer[] numbers, NativeAdLoader nativeAdLoader, int maxAttempts, Function2 listener) {
    this.attempts = numbers;
    this.owner = nativeAdLoader;
    this.maxAttempts = maxAttempts;
    this.listener = listener;
  }

  @Override public void onAdFailedToLoad(LoadAdError error) {
    Integer[] numbers = this.attempts;
    // On failure the remaining count is recomputed from the loads so far and stored in slot 1; for
    // example, maxAttempts 3 with 1 loaded gives 2, which is passed along with the error text.
    numbers[1] = this.maxAttempts - numbers[0];
    String message = error.toString();
    Intrinsics.checkNotNullExpressionValue((Object) message, (String) "error.toString()");
    Integer remaining = numbers[1];
    this.listener.invoke(message, remaining);
  }

  @Override public void onAdLoaded() {
    Integer[] numbers = this.attempts;
    int loaded = numbers[0] + 1;
    numbers[0] = loaded;
    AdLoader adLoader = this.owner.adLoader;
    boolean loading = false;
    if (adLoader != null) {
      try {
        loading = adLoader.b.f();
      } catch (RemoteException e) {
        // If the loading check throws, loading stays false and the code below goes on as if the
        // loader were idle.
        g0_2.k((String) "Failed to check if ad is loading.", (Throwable) e);
      }
    }
    // The listener is called only when the loader is idle and loads remain, with an empty message
    // in place of error text; with maxAttempts 2, the first success passes 1 and the second passes
    // nothing.
    if (!loading) {
      int remaining = this.maxAttempts - loaded;
      if (remaining > 0) {
        Integer remainingCount = remaining;
        this.listener.invoke("", remainingCount);
      }
    }
  }
}
