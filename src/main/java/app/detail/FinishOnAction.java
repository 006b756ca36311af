/*
 * Closes the detail screen through finishAfterTransition once the interstitial ad is closed; the
 * ad being shown triggers nothing.
 */
package app.detail;

import app.ads.InterstitialCallback;

public final class FinishOnAction implements InterstitialCallback {
   public final DetailActivity activity;

   public FinishOnAction(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdShown() {
   }

   @Override
   public final void onAdClosed() {
      this.activity.finishAfterTransition();
   }
}
